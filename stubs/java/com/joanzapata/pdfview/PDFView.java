/* Stand-in for PDFView (com.joanzapata.pdfview), a PDF renderer that is not served here: it checks that the file is
 * a PDF (its %PDF header) and shows each of its pages as a plain placeholder, scrolled to the default page. */
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends ScrollView {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private final LinearLayout pages;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** One placeholder per page object of the file; refuses a file that is no PDF. */
    private void show(File file, int defaultPage) throws IOException {
        String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        if (!content.startsWith("%PDF-")) {
            throw new IOException("not a PDF: " + file);
        }
        pages.removeAllViews();
        int height = (int) (getResources().getDisplayMetrics().density * 480);
        Matcher page = PAGE.matcher(content);
        for (int n = 1; page.find(); n++) {
            TextView placeholder = new TextView(getContext());
            placeholder.setText("第 " + n + " 页");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setBackgroundColor(Color.WHITE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            params.bottomMargin = height / 40;
            pages.addView(placeholder, params);
        }
        final View first = pages.getChildAt(defaultPage - 1);
        if (first != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    scrollTo(0, first.getTop());
                }
            });
        }
    }

    public class Configurator {
        private final File file;
        private int defaultPage = 1;

        private Configurator(File file) {
            this.file = file;
        }

        /** The page shown first, from 1. */
        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public void load() {
            try {
                show(file, defaultPage);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
