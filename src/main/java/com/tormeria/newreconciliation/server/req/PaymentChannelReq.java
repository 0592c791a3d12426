/*
 * Receives channel order details: a result code and message, a record count kept as a string, and
 * a PaymentChannelRes holding the records.
 */
package com.tormeria.newreconciliation.server.req;

import com.tormeria.newreconciliation.server.res.PaymentChannelRes;
import lombok.Data;

/**
 * 通道订单详单的实体接收类
 */
@Data
public class PaymentChannelReq {

  private String resultCode;

  private String resultMsg;

  private String recordCount;

  private PaymentChannelRes Records;
}
