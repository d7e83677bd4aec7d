/*
 * Opens the check-report screen through an Intent carrying a checkCode extra and covers both
 * outcomes. A known code gives one rendered page and a PDF file in the cache directory, while an
 * unknown code ends in a toast that names the code.
 */
package card.com.hukei.doctors.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import card.com.hukei.doctors.BackendTest;
import card.com.hukei.doctors.Wait;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class CheckReportActivityTest extends BackendTest {
    @Before
    public void setUp() throws Exception {
        signIn("1");
    }

    /**
     * setup() runs the activity through create, start and resume, so any loading it starts there
     * has already begun when the test gets it.
     */
    private static CheckReportActivity open(String checkCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckReportActivity.class);
        return Robolectric.buildActivity(CheckReportActivity.class, intent.putExtra("checkCode", checkCode)).setup().get();
    }

    @Test
    public void theCheckReportIsShownAndAnUnknownCodeIsRefused() throws Exception {
        CheckReportActivity report = open("JC20260001");
        // The first child of pdfView is taken as the holder of the page views, so waiting for
        // exactly one child means the report has one page.
        ViewGroup pages = (ViewGroup) report.pdfView.getChildAt(0);
        Wait.until(() -> pages.getChildCount() == 1);
        assertEquals("第 1 页", ((TextView) pages.getChildAt(0)).getText().toString());
        byte[] pdf = Files.readAllBytes(new File(report.getCacheDir(), "check_report.pdf").toPath());
        // ISO-8859-1 maps each byte to one char, so the header check works on the raw bytes.
        assertTrue(new String(pdf, "ISO-8859-1").startsWith("%PDF-1.4"));

        // The returned activity is not kept, because only the latest toast shows the outcome.
        open("JC99999999");
        Wait.until(() -> "未找到检查单JC99999999的报告".equals(ShadowToast.getTextOfLatestToast()));
    }
}
