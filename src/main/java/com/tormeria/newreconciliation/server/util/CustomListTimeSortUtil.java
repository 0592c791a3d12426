/*
 * Returns new lists sorted newest first by a date key, with rows lacking a date placed last. The
 * input list is left as it was. Stream.sorted is stable on a list stream, so rows with equal times
 * keep their input order.
 */
package com.tormeria.newreconciliation.server.util;

import com.tormeria.newreconciliation.server.res.AbnormalReconciliationDetailsRes;
import com.tormeria.newreconciliation.server.res.ErrorBillingRes;

import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

/**
 * 列表按时间倒序, 无时间的排在最后
 */
@Component
public class CustomListTimeSortUtil {

    /**
     * nullsLast wraps reverse natural order, so times T1 < T2 plus a null sort as [T2, T1, null].
     */
    private static final Comparator<Date> NEWEST_FIRST = Comparator.nullsLast(Comparator.reverseOrder());

    public List<ErrorBillingRes> getSortingTheWrongAccountList(List<ErrorBillingRes> list) {
        return list.stream()
                .sorted(Comparator.comparing(ErrorBillingRes::getCreateTime, NEWEST_FIRST))
                .collect(Collectors.toList());
    }

    /**
     * 按渠道交易时间, 无渠道记录时按HIS交易时间
     */
    public List<AbnormalReconciliationDetailsRes> getListOfErrorsDetailsSort(List<AbnormalReconciliationDetailsRes> list) {
        // The key falls back to the HIS time only when the channel time is null; when both are
        // null the row sorts last.
        return list.stream()
                .sorted(Comparator.comparing(res -> res.getChannelTransactionTime() != null
                        ? res.getChannelTransactionTime() : res.getHisTransactionTime(), NEWEST_FIRST))
                .collect(Collectors.toList());
    }
}
