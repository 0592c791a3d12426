package com.tormeria.newreconciliation.server.res;

import com.tormeria.newreconciliation.server.pojo.ChanneltemporaryOrderEntity;

import java.util.List;

import lombok.Data;

/**
 * 通道订单详单列表
 */
@Data
public class PaymentChannelRes {

  /**
   * Capitalised like Records in PaymentChannelReq, as the bank sends it.
   */
  private List<ChanneltemporaryOrderEntity> Record;
}
