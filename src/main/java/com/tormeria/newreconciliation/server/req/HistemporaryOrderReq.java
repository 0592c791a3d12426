/*
 * Wraps a list of HIS temporary order entities in one object, under checkFeeDataList.
 */
package com.tormeria.newreconciliation.server.req;

import com.tormeria.newreconciliation.server.pojo.HistemporaryOrderEntity;
import lombok.Data;

import java.util.List;

/**
 * HIS临时订单列表
 */
@Data
public class HistemporaryOrderReq {
  private List<HistemporaryOrderEntity> checkFeeDataList;
}
