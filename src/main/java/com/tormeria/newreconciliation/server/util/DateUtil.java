/*
 * Converts date strings between yyyyMMdd, yyyy-MM-dd and yyyy-MM-dd HH:mm:ss by pairing parseDate
 * with getStringDate. It also builds now, today, yesterday and two-days-back strings from the
 * system clock. Each call makes its own SimpleDateFormat, so no formatter instance is shared
 * between threads.
 */
package com.tormeria.newreconciliation.server.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @Description 日期类型转换
 */
public class DateUtil {

	private static final String NOW_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	private static final String NOW_DAY_FORMAT = "yyyy-MM-dd";

	private static final String DAY_FORMAT = "yyyyMMdd";


	public static final String DEFAULT_FORMAT_DATE_MONTH = "yyyy-MM";
	public static final String DEFAULT_FORMAT_TIME = "HH:mm:ss";
	public static final String DEFAULT_FORMAT_CHINA_TIME = "yyyy年MM月dd日 HH:mm:ss";

	/**
	 * @Description 文本转日期，解析失败时返回当前时间
	 */
	public static Date parseDate(String time, String format) {
		SimpleDateFormat sd = new SimpleDateFormat(format);
		try {
			return sd.parse(time);

		} catch (ParseException e) {
			e.printStackTrace();
			// Falling back to now means bad input yields the current date instead of an error.
			// getDay, getStrDate, getDate and getStrDay all inherit this.
			return new Date();
		}
	}

	/**
	 * @Description yyyyMMdd转yyyy-MM-dd
	 */
	public static String getDay(String time) {
		// For example, 20190923 becomes 2019-09-23.
		Date date = parseDate(time, DAY_FORMAT);
		String day = getStringDate(NOW_DAY_FORMAT, date);
		return day;
	}

	/**
	 * @Description yyyy-MM-dd HH:mm:ss转yyyyMMdd
	 */
	public static String getStrDate(String time) {
		// For example, 2019-09-23 12:12:12 becomes 20190923, so the time of day is dropped.
		Date date = parseDate(time, NOW_DATE_FORMAT);
		String day = getStringDate(DAY_FORMAT, date);
		return day;
	}

	/**
	 * @Description yyyyMMdd转yyyy-MM-dd
	 */
	public static String getDate(String date) {
		Date parsed = parseDate(date, DAY_FORMAT);
		String str = getStringDate(NOW_DAY_FORMAT, parsed);
		return str;
	}

	/**
	 * @Description yyyy-MM-dd转yyyyMMdd
	 */
	public static String getStrDay(String date) {
		// For example, 2019-09-23 becomes 20190923.
		Date parsed = parseDate(date, NOW_DAY_FORMAT);
		String str = getStringDate(DAY_FORMAT, parsed);
		return str;
	}


	/**
	 * @Description 日期date转自定义格式
	 */
	public static String getStringDate(String format, Date date) {
		SimpleDateFormat sd = new SimpleDateFormat(format);
		return sd.format(date);
	}

	public static String getStrNowDate(Date date) {
		return getStringDate(NOW_DATE_FORMAT, date);
	}

	/**
	 * @Description 获取当前时间的文本格式 yyyy-MM-dd HH:mm:ss
	 */
	public static String getNowDate() {
		return getStringDate(NOW_DATE_FORMAT, new Date());
	}

	/**
	 * @Description 获取当前时间的文本格式 yyyy-MM-dd
	 */
	public static String getNowDay() {
		return getStringDate(NOW_DAY_FORMAT, new Date());
	}

	/**
	 * @Description 获取当前时间的昨天时间
	 */
	public static String getBeforeDay() {
		Calendar   calendar   =   Calendar.getInstance();

		// Calendar.add rolls over month and year ends: run on 2019-03-01, this gives 20190228.
		calendar.add(Calendar.DAY_OF_MONTH, -1);//前一天

		Date date = calendar.getTime();

		return getStringDate(DAY_FORMAT, date);
	}

	/**
	 * @Description 获取当前时间的前天时间，用于删除数据
	 */
	public static String getDeleteDay() {
		Calendar   calendar   =   Calendar.getInstance();

		// Same rollover two days back: on 2019-03-01 it gives 20190227.
		calendar.add(Calendar.DAY_OF_MONTH, -2);//前两天

		Date date = calendar.getTime();

		return getStringDate(DAY_FORMAT, date);
	}

	/**
	 *将标准时间的字符串类型转为Date类型 可用于交易时间
	 */
	public static Date dateFormatTime(String date, String type) {
		// Unlike parseDate, a failed parse leaves this null, so callers must check for null.
		Date dateFormat = null;
		try {
			SimpleDateFormat formatter = new SimpleDateFormat(type);
			dateFormat = formatter.parse(date);
			System.out.println(dateFormat);
		} catch (Exception e) {
			e.getMessage();
		}
		return dateFormat;
	}

	public static void main(String[] args) {
		String time = "2019-09-23 12:12:12";
		String beforeDay = getDeleteDay();
		System.out.println(beforeDay);


	}
}
