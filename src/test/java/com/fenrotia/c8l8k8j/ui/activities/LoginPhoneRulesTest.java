/*
 * Checks the phone number rules of the SMS login. Util.checkMobile is tried on three inputs. Then
 * the login field's formatter is exercised by inserting, appending and deleting on its Editable,
 * and by setting the text directly, with LoginActivity started against the local server.
 */
package com.fenrotia.c8l8k8j.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Editable;
import android.widget.EditText;

import com.fenrotia.c8l8k8j.AppDriver;
import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.util.Util;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The phone number rules of the SMS login: the field's formatting and Util.checkMobile. */
@RunWith(RobolectricTestRunner.class)
public class LoginPhoneRulesTest {

    @After
    public void tearDown() {
        AppDriver.stopApp();
    }

    @Test
    public void checkMobileAcceptsElevenDigitsWithAKnownPrefix() {
        assertTrue(Util.checkMobile("13812345678"));
        // An empty string and an 11-digit number starting with 12 are both rejected.
        assertFalse(Util.checkMobile(""));
        assertFalse(Util.checkMobile("12812345678"));
    }

    @Test
    public void phoneFieldSpacesTheDigitsAndStopsAtEleven() throws Exception {
        AppDriver.startServer();
        LoginActivity login = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        EditText phone = login.findViewById(R.id.et_phone);
        Editable text = phone.getText();
        for (char c : "13 812345".toCharArray()) {
            text.insert(phone.getSelectionEnd(), String.valueOf(c));
        }
        // A typed space anywhere but a separator is dropped.
        assertEquals("138 1234 5", text.toString());
        // With 11 digits already in the field, the appended 0 is refused.
        text.append("6789");
        text.append("0");
        assertEquals("138 1234 5678", text.toString());
        // Backspace passes a separator: the digit before it goes with the next one.
        text.delete(9, 13);
        text.delete(8, 9);
        assertEquals("138 1234", text.toString());

        // setText with all 11 digits is formatted the same way as typing them.
        phone.setText("13812345678");
        assertEquals("138 1234 5678", phone.getText().toString());
    }
}
