/*
 * Tests the schedule model without a server. DayTimeConfig holds a day both as TimeConfigSeeModel
 * periods and as 48 half-hour MomentState slots. The tests check that sort orders the periods and
 * fills the slots, that editing slots and calling momentStatesUpdataTimes rebuilds the periods,
 * that copyFrom gives an independent copy, and that a period read across midnight is split in two.
 * TimeFormat and UtilityCommon are checked for slot labels and the device clock's text, and
 * MyViewPage2 for how many lines it draws.
 */
package com.branevel.vinehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.branevel.vinehome.bean.DayTimeConfig;
import com.branevel.vinehome.bean.TimeConfigSeeModel;
import com.branevel.vinehome.moder.MomentState;
import com.branevel.vinehome.util.TimeFormat;
import com.branevel.vinehome.util.UtilityCommon;
import com.branevel.vinehome.view.MyViewPage2;

import java.text.ParseException;
import java.time.LocalDateTime;
import java.time.ZoneId;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules under the weekly programme and the thermostat's clock: half-hour slots, periods and
 * their conversions.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleRulesTest {

	/**
	 * Each array is start hour, start minute, end hour, end minute and temperature. sort runs
	 * after the periods are added, since the tests read the ordered periods and the filled slots.
	 */
	private static DayTimeConfig day(int[]... periods) {
		DayTimeConfig day = new DayTimeConfig();
		for (int[] p : periods) {
			day.AddTimeframe(new TimeConfigSeeModel(p[0], p[1], p[2], p[3], p[4]));
		}
		day.sort();
		return day;
	}

	/**
	 * Writes each period as h:m-h2:m2 temp, so a whole day compares as one string; minutes are not
	 * padded, giving 6:30 or 18:0.
	 */
	private static String periods(DayTimeConfig day) {
		StringBuilder text = new StringBuilder();
		for (TimeConfigSeeModel t : day.getTimes()) {
			text.append(t.getHour()).append(':').append(t.getMinute()).append('-')
					.append(t.getHour2()).append(':').append(t.getMinute2()).append(' ')
					.append(t.getTemp()).append(';');
		}
		return text.toString();
	}

	@Test
	public void sortOrdersPeriodsAndFillsTheSlots() {
		// The periods are added out of order, so the string below shows what sort did.
		DayTimeConfig day = day(new int[] { 18, 0, 24, 0, 62 }, new int[] { 0, 0, 6, 30, 60 },
				new int[] { 6, 30, 18, 0, 70 });

		assertEquals("0:0-6:30 60;6:30-18:0 70;18:0-24:0 62;", periods(day));
		assertEquals(3, day.getTimesConut());
		MomentState[] slots = day.getMomentStates();
		// A slot's index is hour * 2 + minute / 30. 6:30 is slot 13, so slot 12 (6:00 to 6:30)
		// still holds 60, slot 13 heads the 70 period, and 18:00 to 24:00 covers slots 36 to 47.
		assertTrue(slots[0].isHead);
		assertEquals(60, slots[12].temp);
		assertTrue(slots[13].isHead);
		assertEquals(70, slots[13].temp);
		assertFalse(slots[14].isHead);
		assertEquals(62, slots[47].temp);
		// getTempL and getTempH are the lowest and highest period temperatures.
		assertEquals(60, day.getTempL());
		assertEquals(70, day.getTempH());
	}

	@Test
	public void slotsRebuildThePeriods() {
		DayTimeConfig day = day(new int[] { 0, 0, 6, 0, 62 }, new int[] { 6, 0, 24, 0, 70 });
		MomentState[] slots = day.getMomentStates();
		// A new head at 10:00 starts a period; the head at 6:00 goes, merging it into the first.
		slots[20] = new MomentState(true, 75);
		// Slot 20 is 10:00 and slot 12 is 6:00. Without the 6:00 head, the slots from 6:00 to
		// 10:00 join the period from 0:00 and take its 62.
		slots[12].isHead = false;

		day.momentStatesUpdataTimes();

		// The old 70 is gone, because no head carries it any more.
		assertEquals("0:0-10:0 62;10:0-24:0 75;", periods(day));
		assertEquals(2, day.getTimesConut());
		assertEquals(75, day.getTempH());
		// toString gives a JSON array of period starts (h, m, t) without their end times.
		assertEquals("[{\"h\":\"0\",\"m\":\"0\",\"t\":\"62\"},{\"h\":\"10\",\"m\":\"0\",\"t\":\"75\"}]",
				day.toString());
	}

	@Test
	public void copyFromClonesTheSourceDay() {
		DayTimeConfig source = day(new int[] { 0, 0, 8, 0, 64 }, new int[] { 8, 0, 24, 0, 72 });
		DayTimeConfig target = day(new int[] { 0, 0, 24, 0, 60 });

		target.copyFrom(source);
		// Changing the source afterwards leaves the target at 72, so copyFrom copies the periods
		// instead of sharing them.
		source.getTimes().get(1).setTemp(50);

		assertEquals("0:0-8:0 64;8:0-24:0 72;", periods(target));
		assertEquals(2, target.getTimesConut());
		// Slot 16 is 8:00, the head of the copied second period.
		assertEquals(72, target.getMomentStates()[16].temp);
		assertTrue(target.getMomentStates()[16].isHead);
	}

	@Test
	public void periodAcrossMidnightIsSplit() throws Exception {
		DayTimeConfig day = new DayTimeConfig();
		day.AddTimeframe(TimeConfigSeeModel.programmingEntry(
				new JSONObject("{\"h\":\"6\",\"m\":\"0\",\"h2\":\"22\",\"m2\":\"0\",\"t\":\"70\"}")));
		day.AddTimeframe(TimeConfigSeeModel.programmingEntry(
				new JSONObject("{\"h\":\"22\",\"m\":\"0\",\"h2\":\"6\",\"m2\":\"0\",\"t\":\"60\"}")));
		day.sort();

		// The 22:00-6:00 period becomes 22:00-24:00 and 0:00-6:00, both at 60, and sort puts the
		// morning part first.
		assertEquals("0:0-6:0 60;6:0-22:0 70;22:0-24:0 60;", periods(day));
		// An end of 0:00 is the end of the day, not a period across midnight.
		assertEquals(1, TimeConfigSeeModel.programmingEntry(
				new JSONObject("{\"h\":\"18\",\"m\":\"0\",\"h2\":\"0\",\"m2\":\"0\",\"t\":\"62\"}"))
				.size());
	}

	@Test
	public void timeFormatLabelsTheHalfHourSlots() {
		// Labels are in 12-hour form; index 48 wraps back to 12:00AM, so the tables have at least
		// 49 entries, covering both ends of the day.
		assertEquals("12:00AM", TimeFormat.TIMEFORMAT[0] + TimeFormat.TIMEUNIT[0]);
		assertEquals("6:30AM", TimeFormat.TIMEFORMAT[13] + TimeFormat.TIMEUNIT[13]);
		assertEquals("12:00PM", TimeFormat.TIMEFORMAT[24] + TimeFormat.TIMEUNIT[24]);
		assertEquals("11:30PM", TimeFormat.TIMEFORMAT[47] + TimeFormat.TIMEUNIT[47]);
		assertEquals("12:00AM", TimeFormat.TIMEFORMAT[48] + TimeFormat.TIMEUNIT[48]);
		// ProgrammingActivity shows slot s > 24 with the hour text of s - 24.
		assertEquals(TimeFormat.TIMEFORMAT[30], TimeFormat.TIMEFORMAT[6]);
		// A minute past the hour moves to the next half-hour slot: 7:10 gives slot 15, which reads
		// back as 7 and 30, so the 10 minutes are lost.
		assertEquals(15, TimeFormat.getTimeSection(7, 10));
		assertEquals(7, TimeFormat.getTimeH(15));
		assertEquals(30, TimeFormat.getTimeM(15));
		// getTimeUnit takes a 24-hour time, and hour 24 wraps to 12:00AM.
		assertEquals("1:30PM", TimeFormat.getTimeUnit(13, 30));
		assertEquals("12:00AM", TimeFormat.getTimeUnit(24, 0));
	}

	@Test
	public void utilityCommonReadsTheDeviceClock() throws Exception {
		// getTime reads the clock text in the default time zone and returns the epoch seconds as a
		// string.
		String seconds = UtilityCommon.getTime("2026-03-05 13:07:00");

		assertEquals(LocalDateTime.of(2026, 3, 5, 13, 7).atZone(ZoneId.systemDefault())
				.toEpochSecond(), Long.parseLong(seconds));
		// 13:07 reads back as 01:07 PM, a zero-padded 12-hour time.
		assertEquals("01:07 PM", UtilityCommon.getStrTime(seconds));
		assertEquals("2026-03-05", UtilityCommon.getStrTimeYear(seconds));
		// An empty clock text throws ParseException instead of returning a value.
		try {
			UtilityCommon.getTime("");
			throw new AssertionError("an empty clock was read");
		} catch (ParseException expected) {
		}
	}

	@Test
	public void timeFrameChartDrawsThreeQuarterLinesEvenWhenNarrow() {
		// Two pixels are too narrow to split into quarters in whole pixels, yet exactly three
		// lines must still be drawn.
		MyViewPage2 chart = new MyViewPage2(RuntimeEnvironment.getApplication());
		chart.layout(0, 0, 2, 100);
		int[] lines = { 0 };
		// The anonymous Canvas only counts drawLine calls, and fails at once on a fourth.
		chart.draw(new Canvas(Bitmap.createBitmap(2, 100, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
				if (++lines[0] > 3)
					throw new AssertionError("more than three quarter lines");
			}
		});
		assertEquals(3, lines[0]);
	}
}
