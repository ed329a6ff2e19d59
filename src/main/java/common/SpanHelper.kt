package common

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast
import com.briralio.yunyubizhiapp.R

object SpanHelper {
    /**
     * Makes [linkText] inside [fullMessage] a link in [linkColor]. A tap shows the user agreement
     * ([isAgreement]) or the privacy policy, as the login screen's links do.
     */
    fun applyLink(
        spannable: SpannableString,
        fullMessage: String,
        linkText: String,
        context: Context,
        title: String,
        linkColor: Int,
        isAgreement: Boolean
    ) {
        val start = fullMessage.indexOf(linkText)
        val span = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val message = if (isAgreement) R.string.user_agreement else R.string.privacy_policy
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = linkColor
                ds.isUnderlineText = false
            }
        }
        spannable.setSpan(span, start, start + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
