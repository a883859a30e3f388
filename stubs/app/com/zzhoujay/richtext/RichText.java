// Stand-in for zzhoujay's RichText (com.zzhoujay.richtext).
// Not the vendor's code: a plain replacement written for this project. It renders the HTML with
// android.text.Html (no image loading); null renders as empty text.
package com.zzhoujay.richtext;

import android.text.Html;
import android.widget.TextView;

public final class RichText {

    private final String html;

    private RichText(String html) {
        this.html = html;
    }

    public static RichText from(String html) {
        return new RichText(html);
    }

    public void into(TextView textView) {
        textView.setText(Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY));
    }
}
