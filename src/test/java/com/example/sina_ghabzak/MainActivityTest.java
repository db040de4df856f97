package com.example.sina_ghabzak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsOnTheMainPageWithSixLabelledButtons() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(0, pager.getCurrentItem());
		for (int id : new int[] { R.id.imgBtnBarcode, R.id.imgBtnKeyBoard, R.id.imgBtnMessages,
				R.id.imgBtnIrancell, R.id.imgBtnmtn, R.id.imgBtnRightel })
			assertTrue(activity.findViewById(id).hasOnClickListeners());
		TextView label = (TextView) activity.findViewById(R.id.txtMCI);
		assertEquals("همراه اول", label.getText().toString());
		assertEquals("homa.TTF", shadowOf(label.getTypeface()).getFontDescription().getFamilyName());
		assertTrue(activity.findViewById(R.id.txtAboutUS) != null);
	}
}
