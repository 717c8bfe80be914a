package com.evrorex.tp005.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.evrorex80936yz.templte.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensWithItsFiveBottomButtons() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        int[] buttons = {R.id.anniu1, R.id.anniu2, R.id.anniu3, R.id.anniu4, R.id.anniu5};
        int[] labels = {R.string.anniu1, R.string.anniu2, R.string.anniu3, R.string.anniu4, R.string.anniu5};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(main.getString(labels[i]), ((TextView) main.findViewById(buttons[i])).getText().toString());
        }
        assertNotNull(main.findViewById(R.id.main));
    }
}
