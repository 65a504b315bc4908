package cn.smssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/** The SMS verification stand-in accepts only the code it sent to that number, and only once. */
@RunWith(RobolectricTestRunner.class)
public class SMSSDKTest {
    private final List<int[]> results = new ArrayList<>();
    private final EventHandler handler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            results.add(new int[]{event, result});
        }
    };

    @Test
    public void onlyTheSentCodePassesAndOnlyOnce() {
        SMSSDK.registerEventHandler(handler);
        try {
            SMSSDK.getVerificationCode("98", "9121234567");
            shadowOf(Looper.getMainLooper()).idle();
            String sent = lastCodeSentTo("+98 9121234567");
            String wrong = String.format("%06d", (Integer.parseInt(sent) + 1) % 1000000);

            SMSSDK.submitVerificationCode("98", "9121234567", wrong);
            SMSSDK.submitVerificationCode("98", "9121234568", sent);
            SMSSDK.submitVerificationCode("98", "9121234567", sent);
            SMSSDK.submitVerificationCode("98", "9121234567", sent);
            shadowOf(Looper.getMainLooper()).idle();

            int submit = SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE;
            assertEquals(5, results.size());
            assertEquals(SMSSDK.RESULT_COMPLETE, results.get(0)[1]);
            assertResult(results.get(1), submit, SMSSDK.RESULT_ERROR);
            assertResult(results.get(2), submit, SMSSDK.RESULT_ERROR);
            assertResult(results.get(3), submit, SMSSDK.RESULT_COMPLETE);
            assertResult(results.get(4), submit, SMSSDK.RESULT_ERROR);
        } finally {
            SMSSDK.unregisterEventHandler(handler);
        }
    }

    private static void assertResult(int[] got, int event, int result) {
        assertEquals(event, got[0]);
        assertEquals(result, got[1]);
    }

    private static String lastCodeSentTo(String number) {
        String code = null;
        Pattern sms = Pattern.compile("SMS to " + Pattern.quote(number) + ": verification code (\\d{6})");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSSDK")) {
            Matcher m = sms.matcher(item.msg);
            if (m.matches()) {
                code = m.group(1);
            }
        }
        assertTrue("no SMS to " + number, code != null);
        return code;
    }
}
