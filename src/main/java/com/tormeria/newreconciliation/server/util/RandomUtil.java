/*
 * Builds a random whole number from Math.random and returns it as decimal text.
 */
package com.tormeria.newreconciliation.server.util;

/**
 * @Description 随机数生成
 */
public class RandomUtil {

	/**
	 * @Description 生成6位随机的字符串
	 */
	public static String getRandom(){
		//随机数*9+1落在[1,10)之间，乘以10万后取整保证为6位数
		int random = (int) ((Math.random()*9+1)*100000);

		// Range 100000 to 999999.
		return String.valueOf(random);
	}
}
