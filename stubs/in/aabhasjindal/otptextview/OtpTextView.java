// Stand-in for OtpView's OtpTextView, which no registry serves: a plain text field that holds the
// typed code, read with getOTP and filled with setOTP.
package in.aabhasjindal.otptextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Unlike OtpView, no length limit or per-digit boxes apply.
 */
public class OtpTextView extends EditText {
  public OtpTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public String getOTP() {
    return getText().toString();
  }

  public void setOTP(String otp) {
    setText(otp);
  }
}
