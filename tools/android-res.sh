#!/usr/bin/env bash
# Android resource step of the Maven build. exec-maven-plugin runs it at generate-sources,
# after maven-dependency-plugin has copied the resolved AARs into target/aar/{main,test}. It
#  1. unpacks every AAR into target/aar/unpacked/<name>/ and its classes.jar (+ libs/*.jar) into
#     target/classes (main AARs) or target/test-classes (test AARs): Maven puts those folders
#     on the compile / test class path, which it never does for an .aar;
#  2. runs Debian's aapt (v1) over src/main/res plus every AAR's res/, linked against the API 29
#     framework-res.apk: R.java for the app and for every library package
#     (target/generated-sources/r) and the resources apk target/resources.ap_;
#  3. writes com/android/tools/test_config.properties for Robolectric (binary resources).
set -euo pipefail
cd "$(dirname "$0")/.."

FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
T=$PWD/target
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "android-res.sh: needs Debian's aapt and android-framework-res:" >&2
  echo "  apt-get update && apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

# nothing to do when the resources apk is newer than every input (res, manifest, AARs, this script)
if [ -f "$T/resources.ap_" ] && [ -f "$T/test-classes/com/android/tools/test_config.properties" ] && [ -d "$T/classes/androidx" ] &&
   [ -z "$(find src/main/res src/main/AndroidManifest.xml "$T/aar" "$0" -newer "$T/resources.ap_" 2>/dev/null | head -n 1)" ]; then
  echo "android-res.sh: up to date"; exit 0
fi

rm -rf "$T/aar/unpacked" "$T/generated-sources/r" "$T/android-stub" "$T/assets"
mkdir -p "$T/aar/unpacked" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools" "$T/assets"
# assets: the app's own first, then each AAR's (cp -n: the app's file wins)
if [ -d src/main/assets ]; then cp -r src/main/assets/. "$T/assets/"; fi

# Framework attributes newer than API 29 that AndroidX resources use (core >= 1.6: android:lStar).
# framework-res.apk (API 29) lacks them, so link against a second, tiny "android" package that
# declares them with their real ids (android.R.attr in android-all 35: lStar = 0x01010647).
stub=$T/android-stub
mkdir -p "$stub/res/values"
cat > "$stub/AndroidManifest.xml" <<'XML'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
XML
cat > "$stub/res/values/attrs.xml" <<'XML'
<resources>
    <attr name="lStar" format="float"/>
    <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M "$stub/AndroidManifest.xml" -S "$stub/res" -F "$stub/android-stub.apk"

res_args=()
packages=()
for scope in main test; do
  dest=$T/classes
  [ "$scope" = test ] && dest=$T/test-classes
  for aar in "$T/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$T/aar/unpacked/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$dest"; fi
    done
    if [ "$scope" = main ]; then
      if [ -d "$dir/assets" ]; then cp -r -n "$dir/assets/." "$T/assets/"; fi
      if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt2-only shorthand that aapt v1 rejects ("Found tag id where item is expected")
        find "$dir/res" -path '*/values*/*.xml' -exec \
          sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        res_args+=(-S "$dir/res")
      fi
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
      if [ -n "$pkg" ]; then packages+=("$pkg"); fi
    fi
  done
done

app_res=()
if [ -d src/main/res ]; then app_res=(-S src/main/res); fi
assets=()
if [ -n "$(ls -A "$T/assets")" ]; then assets=(-A "$T/assets"); fi

# -S order = priority: the app's res first, then the libraries.
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  "${app_res[@]}" "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK_RES" -I "$stub/android-stub.apk" \
  --extra-packages "$extra" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" 2> "$T/aapt.log" || { cat "$T/aapt.log" >&2; exit 1; }
# the second "android" package makes libandroidfw warn once per lStar lookup: keep other lines only
grep -v -e 'is beyond type entryCount' -e 'entry count inconsistent' "$T/aapt.log" >&2 || true

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -n 1)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$app_pkg
PROPS
echo "android-res.sh: R for $app_pkg + ${#packages[@]} library packages; $(du -h "$T/resources.ap_" | cut -f1) resources apk"
