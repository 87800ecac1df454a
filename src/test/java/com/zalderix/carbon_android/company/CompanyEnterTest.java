/*
 * Fills in and submits the company registration form, then checks its result screen and the form's
 * input checks. A shared helper types the three fields and taps submit on the activity held in the
 * field. The successful path opens the result screen from the started intent, reads back the
 * submitted values and the apply time, and closes both screens from the result screen's button.
 */
package com.zalderix.carbon_android.company;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zalderix.carbon_android.AppTestBase;
import com.zalderix.carbon_android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The company registration form; its result screen. */
public class CompanyEnterTest extends AppTestBase {

    /**
     * Set by each test before submit is called; submit reads its views from it.
     */
    private CompanyActivity company;

    /**
     * The values are set as given, without trimming, so each test controls the exact input the
     * form validates.
     */
    private void submit(String name, String contact, String phone) {
        ((EditText) company.findViewById(R.id.et_company_name)).setText(name);
        ((EditText) company.findViewById(R.id.et_user_name)).setText(contact);
        ((EditText) company.findViewById(R.id.et_phone)).setText(phone);
        // tap is used instead of performClick, so the submit goes through the helper shared by
        // these tests.
        tap(company.findViewById(R.id.btn_submit));
    }

    @Test
    public void registerCompanyAndCloseTheResult() throws Exception {
        loginAs(OFFICE_PHONE);
        company = Robolectric.buildActivity(CompanyActivity.class).setup().get();
        // The apply time is shown with whole seconds only, so the lower bound drops the
        // milliseconds: 12345 ms becomes 12000, and a time shown within that second still passes.
        long before = System.currentTimeMillis() / 1000 * 1000;
        synchronized (server) { // the stand-in answers only after this block: till then the button takes no second tap
            // The company name is padded with spaces; the result screen below shows it trimmed.
            submit(" 东方新能源有限公司 ", "赵敏", "13512345678");
            assertFalse(company.findViewById(R.id.btn_submit).isEnabled());
        }
        // started waits for and returns the activity the form starts once the server has answered.
        Intent next = started(company);
        assertTrue(company.findViewById(R.id.btn_submit).isEnabled());
        assertEquals("提交成功", toastText());
        assertEquals(EnterResultActivity.class.getName(), next.getComponent().getClassName());
        // The result screen takes its mode from the "arg2" int extra; the default of 0 would fail
        // this check if the extra were missing.
        assertEquals(EnterResultActivity.TYPE_COM_ENTER, next.getIntExtra("arg2", 0));

        EnterResultActivity result = Robolectric.buildActivity(EnterResultActivity.class, next).setup().get();
        assertEquals("企业名称：东方新能源有限公司", ((TextView) result.findViewById(R.id.text_company_name)).getText().toString());
        assertEquals("联系人：赵敏", ((TextView) result.findViewById(R.id.text_user_name)).getText().toString());
        assertEquals("联系电话：13512345678", ((TextView) result.findViewById(R.id.text_number)).getText().toString());
        String time = ((TextView) result.findViewById(R.id.text_apply_time)).getText().toString();
        // The pattern matches the label, so parsing fails if the prefix or format differs.
        Date applied = new SimpleDateFormat("'申请时间：'yyyy-MM-dd HH:mm:ss").parse(time);
        assertTrue(time, applied.getTime() >= before && applied.getTime() <= System.currentTimeMillis());

        // One button on the result screen finishes both the result screen and the form behind it.
        tap(result.findViewById(R.id.btn_submit));
        assertTrue(result.isFinishing());
        assertTrue(company.isFinishing());
    }

    @Test
    public void formRefusesBlankFieldsAndShortPhones() throws Exception {
        company = Robolectric.buildActivity(CompanyActivity.class).setup().get();
        // A contact made only of spaces counts as blank, so blanks are judged after trimming.
        submit("东方新能源有限公司", "   ", "13512345678");
        assertEquals("信息填写不完整", toastText());
        // Ten digits are refused for the phone, which the form expects to have eleven.
        submit("东方新能源有限公司", "赵敏", "1351234567");
        assertEquals("手机号格式不正确", toastText());
        // With a blank name and a short phone, the completeness message wins, so completeness is
        // checked before the phone format.
        submit("", "赵敏", "135");
        assertEquals("信息填写不完整", toastText());
        assertNull(shadowOf(company).getNextStartedActivity());
    }
}
