/*
 * MyBatis mapper for RReconciliationExtendEntity that uses only the local BaseMapper's four
 * declared methods.
 */
package com.tormeria.newreconciliation.server.mapper;

import com.tormeria.newreconciliation.server.pojo.RReconciliationExtendEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface RReconciliationExtendMapper extends BaseMapper<RReconciliationExtendEntity> {
}
