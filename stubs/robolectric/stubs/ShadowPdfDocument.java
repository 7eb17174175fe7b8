package stubs;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for PdfDocument's native renderer, which Robolectric does not have (there startPage
 * throws "document is closed!"). Registered for every Robolectric run in robolectric.properties.
 * Each page gets a Robolectric canvas that records what the report draws; writeTo writes a plain
 * text file, not a real PDF: a "%PDF-stand-in" line, then every text each page drew, one per line.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {

    @RealObject PdfDocument realDocument;
    private final StringBuilder drawn = new StringBuilder("%PDF-stand-in\n");

    @Implementation
    protected long nativeCreateDocument() {
        // A fixed handle, unlike Android, where this allocates a native PDF document; the native
        // methods in this stub ignore it.
        return 1L;
    }

    @Implementation
    protected static long nativeStartPage(long nativeDocument, int pageWidth, int pageHeight,
            int contentLeft, int contentTop, int contentRight, int contentBottom) {
        // a canvas handle that Robolectric's canvas knows (released again by Page.finish())
        return ReflectionHelpers.callStaticMethod(Canvas.class, "nInitRaster",
                ReflectionHelpers.ClassParameter.from(long.class, 0L));
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        ShadowCanvas canvas = Shadow.extract(page.getCanvas());
        for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
            drawn.append(canvas.getDrawnTextEvent(i).text).append('\n');
        }
        reflector(PdfDocumentReflector.class, realDocument).finishPage(page);
    }

    @Implementation
    protected void nativeFinishPage(long nativeDocument) {
    }

    @Implementation
    protected void nativeWriteTo(long nativeDocument, OutputStream out, byte[] chunk) throws IOException {
        // Ignores the chunk buffer, which Android uses to stream the rendered PDF out in pieces.
        out.write(drawn.toString().getBytes(StandardCharsets.UTF_8));
    }

    @Implementation
    protected void nativeClose(long nativeDocument) {
    }

    @ForType(PdfDocument.class)
    interface PdfDocumentReflector {
        @Direct
        void finishPage(PdfDocument.Page page);
    }
}
