/*
 * Link span that draws without an underline and, on click, opens WebViewActivity with the span's
 * URL.
 */
package com.melritra.zailuliang.utils;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.melritra.zailuliang.activity.WebViewActivity;

class MyURLSpan extends URLSpan {

    public MyURLSpan(String url) {
            super(url);
            }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Runs after super so it overrides the link styling applied there.
        ds.setUnderlineText(false);
            }

    @Override
    public void onClick(View widget) {
            Bundle bundle = new  Bundle();
            // WebViewActivity receives the URL under "uri_key" and an empty "name".
            bundle.putString("uri_key",  getURL());
            bundle.putString("name", "");
            IntentUtils. showActivity(widget.getContext(),  WebViewActivity .class, bundle);
            }
}
