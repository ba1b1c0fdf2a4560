package com.dallanex.creditcard.android;

/**
 * Wheel adapter over the whole numbers from start to end, both included.
 */
public class NumberRangeAdapter implements WheelAdapter {
	private int start;
	private int end;
	private String format;

	/**
	 * Constructor
	 */
	public NumberRangeAdapter() {
		this(0, 9);
	}

	/**
	 * Constructor
	 * 
	 * @param start
	 *            the start number
	 * @param end
	 *            the end number
	 */
	public NumberRangeAdapter(int start, int end) {
		this(start, end, null);
	}

	/**
	 * Constructor
	 * 
	 * @param start
	 *            the start number
	 * @param end
	 *            the end number
	 * @param format
	 *            the format string
	 */
	public NumberRangeAdapter(int start, int end, String format) {
		this.start = start;
		this.end = end;
		this.format = format;
	}

	@Override
	public int getCount() {
		// Counts both ends, e.g. 1 to 12 gives 12 items.
		return end - start + 1;
	}

	@Override
	public String getItem(int index) {
		String result = null;

		// An index outside 0..getCount()-1 returns null.
		if (index >= 0 && index < getCount()) {
			String temp = null;
			temp = Integer.toString(this.start + index);
			if (format != null) {
				result = String.format(format, this.start + index);
			} else {
				result = temp;
			}
		}
		return result;
	}

	@Override
	public int getMaxLength() {
		// Width of the longest number, plus one for a minus sign when start is negative; e.g. -5
		// to 12 gives 3.
		int maxEnd = Math.abs(end);
		int maxStart = Math.abs(start);
		int maxValue = Math.max(maxEnd, maxStart);
		String temp = Integer.toString(maxValue);
		int maxLength = temp.length();
		if (start < 0) {
			maxLength++;
		}
		return maxLength;
	}
}
