/*
 * A clickable span that draws its text in the colour it was given. On a tap it opens its url with
 * ACTION_VIEW and passes the title as EXTRA_TITLE.
 */
package com.welvaren.sdk.base.login.third.quicklogin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link of the auth page's privacy line, drawn in the given colour. A tap opens its address.
 */
class PrivacySpan extends ClickableSpan {

	final Context context;
	final String url;
	final String title;
	final int color;

	PrivacySpan(Context context, String url, String title, int color) {
		super();
		this.context = context;
		this.url = url;
		this.title = title;
		this.color = color;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		ds.setColor(color);
	}

	@Override
	public void onClick(View widget) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.putExtra(Intent.EXTRA_TITLE, title);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// It starts from the tapped widget's context, not the stored one, and NEW_TASK lets
			// that work from a context that is not an activity; a failure to start is only logged.
			widget.getContext().startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
