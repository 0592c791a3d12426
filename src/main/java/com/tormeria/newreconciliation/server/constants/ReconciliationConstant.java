/*
 * Holds shared constants for reconciliation: response and result flags, the PT and HIS bill source
 * markers, payment status strings, the counts zero and one, Chinese labels for bill kinds and bill
 * types, and two integer state codes.
 */
package com.tormeria.newreconciliation.server.constants;

/**
 * @Description:  对账错单
 */
public class ReconciliationConstant {

    /**
     * RESPONSE_SUCCESS and SUCCESS share the value "1", while RESPONSE_FAIL, ERROR and
     * NULL_REFUND_ID all share "0", so an equality check against one also matches the others.
     */
    public static final String RESPONSE_SUCCESS = "1";

    public static final String RESPONSE_FAIL = "0";

    public static final String ERROR = "0";

    public static final String SUCCESS = "1";

    public static final String PT = "PT";

    public static final String HIS = "HIS";

    public static final String PAY_SUCCESS = "SUCCESS";

    public static final String PAY_REFUND="REFUND";

    public static final long ZERO = 0L;

    public static final long ONE_COUNT = 1L;

    public static final String PAY_BILL = "支付账单";

    public static final String REFUND_BILL = "退款账单";

    public static final String PT_BILL_TYPE = "三方-平台";

    public static final String HIS_BILL_TYPE = "HIS-平台";

    public static final String NULL_REFUND_ID = "0";

    public static final Integer REFUND_STATE = 1;

    public static final Integer UPDATE_STATE = 2;
}
