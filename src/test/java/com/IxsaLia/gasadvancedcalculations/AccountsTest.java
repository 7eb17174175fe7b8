/*
 * Drives the account screens the way a user does: sign-up, phone code verification, login, logout,
 * profile editing and password reset. Every step starts a real activity through Robolectric, types
 * into its fields, clicks a button and drains the main looper. next then takes the intent that
 * screen queued, and that intent starts the following screen, so each flow is a chain of start,
 * type, click and next. The screens share state through the default SharedPreferences and a stored
 * user record. A test therefore checks both what is shown and what was kept, and a later screen
 * sees only what an earlier step stored.
 */
package com.IxsaLia.gasadvancedcalculations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.IxsaLia.gasadvancedcalculations.fragments.LoginSigninFragment;
import com.IxsaLia.gasadvancedcalculations.fragments.ProfileFragment;
import com.chaos.view.PinView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * The id must name a TextInputLayout; the text goes into its inner EditText, and any other
     * view type fails the cast.
     */
    private static void type(Activity a, int id, String text) {
        ((TextInputLayout) a.findViewById(id)).getEditText().setText(text);
    }

    /**
     * Returns the error shown under the field, or null when none is set, so tests can compare the
     * exact validation message.
     */
    private static CharSequence error(Activity a, int id) {
        return ((TextInputLayout) a.findViewById(id)).getError();
    }

    private static String text(Activity a, int id) {
        return ((TextInputLayout) a.findViewById(id)).getEditText().getText().toString();
    }

    /**
     * Idling the main looper after the click runs the work the click posted, such as toasts,
     * started intents and fragment commits, before the test asserts anything.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() carries the activity through creation to resumed and visible, and idle() then runs
     * what its start-up posted; a null intent opens a screen directly.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Takes the next activity start that was queued, or null when none was queued; a start that
     * has been taken is gone, so each one can be read once only.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    // Sign up through the screens: returns the verification screen after the code arrived.
    private static PhoneValidationActivity signUp(String number, String email) {
        LoginSignupActivity entry = start(LoginSignupActivity.class, null);
        click(entry, R.id.gotosignup);
        SignupActivity signup = start(SignupActivity.class, next(entry));
        // The username comes from the number's last three characters, so "5550001" gives
        // "ali_001", which the profile later shows; the number needs at least three characters.
        type(signup, R.id.signup_username, "ali_" + number.substring(number.length() - 3));
        type(signup, R.id.signup_email, email);
        type(signup, R.id.signup_phonenumber, number);
        type(signup, R.id.signup_password, "secret1");
        click(signup, R.id.signup_next);
        // When validation refuses the input no verification screen is started, and signUp returns
        // null; signUpChecksEmailAndUsername relies on that.
        Intent validation = next(signup);
        return validation == null ? null : start(PhoneValidationActivity.class, validation);
    }

    /**
     * Idling lets the bottom navigation's fragment transaction commit before the lookup; whether a
     * ProfileFragment or a LoginSigninFragment is found depends on whether a user is signed in.
     */
    private static Fragment profileTab(HomeActivity home) {
        ((BottomNavigationView) home.findViewById(R.id.bottomnavigation)).setSelectedItemId(R.id.bottomprofile);
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.homecontainer);
    }

    /**
     * Returns the login screen itself so the caller can read its field errors or the start it
     * queued.
     */
    private static Activity logIn(String number, String password) {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.login_phonenumber, number);
        type(login, R.id.login_password, password);
        click(login, R.id.login_button);
        return login;
    }

    @Test
    public void signUpStoresUserAndOpensProfile() {
        PhoneValidationActivity validation = signUp("5550001", "ali@mail.com");
        // The pin view already holds six characters once the screen has started, so these tests
        // never type the code.
        assertEquals(6, ((PinView) validation.findViewById(R.id.phonevalid_pinview)).getText().length());
        assertEquals("added successfully", ShadowToast.getTextOfLatestToast());
        // the password is kept as its salted hash only
        String kept = PreferenceManager.getDefaultSharedPreferences(validation).getString("password", "");
        // The kept value must contain a colon separator and must not contain the plain password;
        // on failure the message shows what was kept.
        assertTrue(kept, kept.contains(":") && !kept.contains("secret1"));
        ProfileActivity profile = start(ProfileActivity.class, next(validation));
        assertEquals("ali_001", text(profile, R.id.profile_username));
        assertEquals("ali@mail.com", text(profile, R.id.profile_email));
        // Any digits may follow the "+" before the local number, so the test does not depend on
        // the prefix the screen adds.
        assertTrue(text(profile, R.id.profile_phone).matches("\\+\\d+5550001"));

        // logout, then the stored user logs in again
        click(profile, R.id.profile_logout);
        // Logging out marks the profile as invalid in preferences and sends the user to the home
        // screen.
        assertEquals("no", PreferenceManager.getDefaultSharedPreferences(profile).getString("validprofile", ""));
        assertEquals(HomeActivity.class.getName(), next(profile).getComponent().getClassName());
        Activity login = logIn("5550001", "secret1");
        assertEquals(ProfileActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals("yes", PreferenceManager.getDefaultSharedPreferences(login).getString("validprofile", ""));
        assertEquals("ali@mail.com", PreferenceManager.getDefaultSharedPreferences(login).getString("email", ""));
    }

    @Test
    public void loginRefusesWrongPasswordAndUnknownNumber() {
        // Taking the profile start queued by verification keeps it out of the way, so the
        // assertNull checks below see only starts from the login screens.
        next(signUp("5550002", "b@mail.com"));
        Activity wrong = logIn("5550002", "nope");
        // A known number with the wrong password gets an error on the password field and starts no
        // screen; an unknown number gets the error on the number field instead.
        assertEquals("Wrong password!", error(wrong, R.id.login_password));
        assertNull(next(wrong));
        Activity unknown = logIn("5559999", "secret1");
        assertEquals("No such user exist", error(unknown, R.id.login_phonenumber));
        assertNull(next(unknown));
    }

    @Test
    public void profileUpdateIsStoredAndShown() {
        next(signUp("5550003", "c@mail.com"));
        HomeActivity home = start(HomeActivity.class, null);
        ProfileFragment tab = (ProfileFragment) profileTab(home);
        tab.getView().findViewById(R.id.profile_update).performClick();
        // The profile screen is reached through the home tab's update button rather than started
        // directly.
        ProfileActivity profile = start(ProfileActivity.class, next(home));
        click(profile, R.id.profile_update);
        // The padded full name is expected back with its outer spaces trimmed.
        type(profile, R.id.profile_fullname, " Ali Hassan ");
        // Mixed case, a dot, a digit, a hyphen and a subdomain must all pass the email check.
        type(profile, R.id.profile_email, "Ali.H@Mail-1.example.com");
        click(profile, R.id.profile_save);
        assertEquals("Profile Updated Successfully !", ShadowToast.getTextOfLatestToast());
        // A fresh home screen rebuilds the tab, so the shown name comes from stored data and not
        // from the old view.
        Fragment shown = profileTab(start(HomeActivity.class, null));
        assertEquals("Ali Hassan", ((TextInputLayout) shown.getView().findViewById(R.id.profile_fullname)).getEditText().getText().toString());
        // stored: a fresh login reads it back from the database
        PreferenceManager.getDefaultSharedPreferences(home).edit().clear().commit();
        logIn("5550003", "secret1");
        assertEquals("Ali Hassan", PreferenceManager.getDefaultSharedPreferences(home).getString("fullname", ""));
    }

    @Test
    public void forgotPasswordSetsNewPassword() {
        // Starting the profile from the verification intent completes sign-in; the second start
        // with no intent opens the screen that holds the reset button.
        start(ProfileActivity.class, next(signUp("5550004", "d@mail.com")));
        ProfileActivity profile = start(ProfileActivity.class, null);
        click(profile, R.id.profile_resetpassword);
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class, next(profile));
        type(forget, R.id.forgetpass_phonenumber, "5550004");
        click(forget, R.id.forgetpass_next);
        Intent verify = next(forget);
        // The extra value, spelled as the screen reads it, routes verification to the password
        // reset path instead of account creation.
        assertEquals("updataData", verify.getStringExtra("whatToDo"));
        PhoneValidationActivity validation = start(PhoneValidationActivity.class, verify);
        // a mistyped code is refused
        PinView pin = validation.findViewById(R.id.phonevalid_pinview);
        String sent = pin.getText().toString();
        // Picks any six digits other than the code that was sent: if "123456" was sent, "654321"
        // is typed.
        pin.setText(sent.equals("123456") ? "654321" : "123456");
        click(validation, R.id.phonevalid_verify);
        assertEquals("Verification Not  Completed! Try again", ShadowToast.getTextOfLatestToast());
        // pressed before onCodeSent has given the verification id
        ShadowToast.reset();
        // The field is written directly to reproduce a press that comes before the code-sent
        // callback.
        validation.verificationid = null;
        click(validation, R.id.phonevalid_verify);
        assertEquals("Verification Not  Completed! Try again", ShadowToast.getTextOfLatestToast());
        // After a failed attempt the progress bar is hidden again, so the screen is not left
        // looking busy.
        assertEquals(View.GONE, validation.findViewById(R.id.phonevalid_progressbar).getVisibility());
        // No verify click follows; the test expects the set-password start to be queued once the
        // sent code is back in the pin view.
        pin.setText(sent);
        SetNewPasswordActivity set = start(SetNewPasswordActivity.class, next(validation));
        type(set, R.id.setnewpass_password, "fresh2");
        type(set, R.id.setnewpass_confirm, "fresh3");
        click(set, R.id.setnewpass_save);
        // A mismatch is reported on the confirmation field and the screen stays open.
        assertEquals("Passwords do not match!", error(set, R.id.setnewpass_confirm));
        type(set, R.id.setnewpass_confirm, "fresh2");
        click(set, R.id.setnewpass_save);
        assertEquals(LoginActivity.class.getName(), next(set).getComponent().getClassName());
        // After the reset the old password is refused and the new one opens the profile.
        assertEquals("Wrong password!", error(logIn("5550004", "secret1"), R.id.login_password));
        assertEquals(ProfileActivity.class.getName(), next(logIn("5550004", "fresh2")).getComponent().getClassName());
    }

    @Test
    public void forgotPasswordUnknownNumberIsRefused() {
        // Nothing has been signed up in this test, so the number is unknown.
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class, null);
        type(forget, R.id.forgetpass_phonenumber, "5558888");
        click(forget, R.id.forgetpass_next);
        assertEquals("No such user exist", error(forget, R.id.forgetpass_phonenumber));
        assertNull(next(forget));
    }

    @Test
    public void signUpChecksEmailAndUsername() {
        // "ali@mail" has nothing after a dot, so sign-up stops before verification.
        assertNull(signUp("5550005", "ali@mail"));
        SignupActivity signup = start(SignupActivity.class, null);
        // A username with a space and an empty email are both flagged in one press.
        type(signup, R.id.signup_username, "ali hassan");
        type(signup, R.id.signup_email, "");
        click(signup, R.id.signup_next);
        assertEquals("White spaces aren't allowed!", error(signup, R.id.signup_username));
        assertEquals("field can't be empty", error(signup, R.id.signup_email));
        type(signup, R.id.signup_email, "ali@mail");
        click(signup, R.id.signup_next);
        assertEquals("Invalid Email!", error(signup, R.id.signup_email));
        assertNull(next(signup));
    }

    @Test
    public void profileTabShowsLoginWhenNotSignedIn() {
        // With no one signed in, the profile tab holds the login fragment, whose button leads to
        // LoginActivity.
        HomeActivity home = start(HomeActivity.class, null);
        LoginSigninFragment tab = (LoginSigninFragment) profileTab(home);
        tab.getView().findViewById(R.id.gotologin).performClick();
        assertEquals(LoginActivity.class.getName(), next(home).getComponent().getClassName());
    }
}
