package com.tormeria.newreconciliation.server.mapper;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 基类Dao
 */
@Mapper
public interface BaseMapper<T> {

	/**
	 * The id is bound under the name "id", so the mapped statement must refer to it by that name.
	 */
	T queryObject(@Param("id") Long id);

	/**
	 * 插入
	 * @param t 对象
	 * @return 影响条数
	 */
	int save(T t);

	/**
	 * 插入，忽略空值
	 * @param t 对象
	 * @return 影响条数
	 */
	int insertSelective(T t);

	/**
	 * 通过Id修改，忽略空值
	 * @param t 对象
	 * @return 影响条数
	 */
	int updateByPrimaryKeySelective(T t);
}
