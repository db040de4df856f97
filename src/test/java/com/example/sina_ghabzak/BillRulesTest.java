/*
 * Checks the bill rules on the JVM. It covers the validity check over a bill ID and pay ID pair
 * and the price read from a pay ID. It also checks the Solar Hijri "date;time" string from
 * Utilities by working back from today's month and day to the Nowruz that began the year.
 */
package com.example.sina_ghabzak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs under Robolectric so that the android.icu formatter used by Utilities can run on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class BillRulesTest {

	@Test
	public void checkDigitsOfBothIdsAndOfThePairAreChecked() {
		Bill bill = new Bill();
		assertTrue(bill.CheckBillValidation("1234567890125", "0001234500006"));
		// Each false case changes one digit of the valid pair: first the bill ID's last digit,
		// then the pay ID's next-to-last digit, then the pay ID's last digit.
		assertFalse(bill.CheckBillValidation("1234567890124", "0001234500006"));
		assertFalse(bill.CheckBillValidation("1234567890125", "0001234500016"));
		assertFalse(bill.CheckBillValidation("1234567890125", "0001234500007"));
	}

	@Test
	public void priceIsTheFirstEightPayDigitsInThousandsAndZeroWhenTheyAreAllZero() {
		Bill bill = new Bill();
		// The first eight pay digits, 00012345, give 12345, and 12345 × 1000 = 12345000.
		assertEquals(12345000f, bill.GetBillPrice("0001234500006"), 0);
		assertEquals(0f, bill.GetBillPrice("0000000000190"), 0);
	}

	@Test
	public void shamsiDateIsTodayInTheSolarHijriCalendar() {
		String[] now = Utilities.getCurrentShamsidate().split(";");
		String[] ymd = now[0].split("/");
		int year = Integer.parseInt(ymd[0]), month = Integer.parseInt(ymd[1]),
				day = Integer.parseInt(ymd[2]);
		// The first six months have 31 days and the next five 30; the year starts at Nowruz,
		// on 20 or 21 March, 621 years after its number.
		int dayOfYear = (month <= 6 ? (month - 1) * 31 : 186 + (month - 7) * 30) + day - 1;
		// dayOfYear counts days since Nowruz: month 7, day 1 gives 6 × 31 + 0 = 186, so stepping
		// that far back from today must land on Nowruz.
		LocalDate nowruz = LocalDate.now().minusDays(dayOfYear);
		assertEquals(year + 621, nowruz.getYear());
		assertTrue(nowruz.getMonthValue() == 3 && (nowruz.getDayOfMonth() == 20 || nowruz.getDayOfMonth() == 21));
		// The time part must match the JVM clock's hours and minutes in the default time zone.
		assertEquals(LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm")), now[1]);
	}
}
