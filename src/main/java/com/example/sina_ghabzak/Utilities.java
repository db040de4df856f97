package com.example.sina_ghabzak;

import android.icu.text.SimpleDateFormat;
import android.icu.util.ULocale;

import java.util.Date;

public class Utilities {

	/**
	 * The current date and time in the Solar Hijri calendar as "yyyy/MM/dd;HH:mm", e.g.
	 * "1405/09/25;15:44". LazyAdapter splits it on ';' into date and time.
	 */
	public static String getCurrentShamsidate() {
		SimpleDateFormat shamsi = new SimpleDateFormat("yyyy/MM/dd;HH:mm",
				new ULocale("en@calendar=persian"));
		return shamsi.format(new Date());
	}
}
