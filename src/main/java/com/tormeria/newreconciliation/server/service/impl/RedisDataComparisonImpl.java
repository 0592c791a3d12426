package com.tormeria.newreconciliation.server.service.impl;

import cn.hutool.core.convert.Convert;
import cn.hutool.core.date.DateUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.tormeria.newreconciliation.server.pojo.ChanneltemporaryOrderEntity;
import com.tormeria.newreconciliation.server.pojo.HistemporaryOrderEntity;
import com.tormeria.newreconciliation.server.pojo.WrongAccountEntity;
import com.tormeria.newreconciliation.server.service.ChanneltemporaryOrderService;
import com.tormeria.newreconciliation.server.service.HistemporaryOrderService;
import com.tormeria.newreconciliation.server.service.RedisDataComparisonService;
import com.tormeria.newreconciliation.server.service.WrongAccountService;
import com.tormeria.newreconciliation.server.util.RedisUtil;
import com.tormeria.newreconciliation.server.vo.ChannelDiffVo;
import com.tormeria.newreconciliation.server.vo.HisDiffVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

/**
 * Spring service whose collaborators arrive through the Lombok-generated constructor for the final
 * fields; it keeps no mutable state of its own, so separate calls share data only through the
 * Redis keys and database tables they read and write.
 */
@Service
@Slf4j
@RequiredArgsConstructor
public class RedisDataComparisonImpl implements RedisDataComparisonService {
    /**
     * Supplies the his member strings for localSet and the his temporary rows that the insert
     * methods search by order number.
     */
    private final HistemporaryOrderService histemporaryOrderService;
    /**
     * Supplies the channel member strings for outerSet and the channel temporary rows that the
     * insert methods search by business order number.
     */
    private final ChanneltemporaryOrderService channeltemporaryOrderService;
    /**
     * Wrapper over the Redis template; every set operation, membership read and expiry in this
     * class goes through it.
     */
    private final RedisUtil redisUtil;
    /**
     * Reads wrong-account rows already stored for a batch, computes the wrong-account type and
     * performs the final batch save.
     */
    private final WrongAccountService wrongAccountService;

    /**
     * Loads the his member strings for operDate into localSet. SADD ignores members already
     * present and nothing is deleted first, so a second call within the expiry window adds to the
     * earlier contents instead of replacing them.
     */
    @Override
    public void hisSet(String operDate){
        HashSet<String> strings = histemporaryOrderService.hisOrdersInsertRedis(operDate);
        for (String string : strings){

            // Each member is sent as its own command, one round trip per string.
            this.redisUtil.getRedisTemplate().opsForSet().add("{111}:localSet", string);
        }
        // The expiry follows the adds because EXPIRE on a key that does not exist has no effect;
        // with an empty result the key is never created. Each call restarts the four-hour timer.
        this.redisUtil.expire("{111}:localSet",4,TimeUnit.HOURS);
        log.info("his订单存入redis完成");
    }

    /**
     * Mirrors hisSet for channel orders: the strings returned for tradeTime go into outerSet with
     * the same add-on-repeat behaviour and four-hour expiry.
     */
    @Override
    public void  channelSet(String tradeTime){
        HashSet<String> strings = channeltemporaryOrderService.ChannelOrdersInsertRedis(tradeTime);
        for (String string : strings){
            // Redis compares members as whole strings, so a his entry and a channel entry match
            // later only when every comma-separated part, amount and status included, is
            // identical.
            this.redisUtil.getRedisTemplate().opsForSet().add("{111}:outerSet", string);
        }
        this.redisUtil.expire("{111}:outerSet",4,TimeUnit.HOURS);
        log.info("渠道订单存入redis完成");
    }
   /**
    * Stores the intersection of localSet and outerSet, then each side minus that intersection
    * under localDiff1 and outerDiff2, and only logs the three counts. For example, localSet {a,b}
    * and outerSet {b,c} give intersection {b}, localDiff1 {a} and outerDiff2 {c}. These keys are
    * separate from localDiff and outerDiff, which the insert path reads.
    */
   @Override
    public void calculateIntersectionData(){
       //计算交集的数据
       Long intersectionCount = this.redisUtil.sIntersectAndStore("{111}:localSet", "{111}:outerSet", "{111}:intersection");
       log.info("his和渠道订单交集数据对比完成 结果{}",intersectionCount);
       //获取localSet 和 outerSet 有瑕疵的数据  差集存入 localDiff1和outerDiff2
       Long localDiffCount = this.redisUtil.sDifference("{111}:localSet", "{111}:intersection", "{111}:localDiff1");
       Long outerDiffCount = this.redisUtil.sDifference("{111}:outerSet", "{111}:intersection", "{111}:outerDiff2");
       log.info("localSet和差集数据对比结果{}",localDiffCount);
       log.info("outerSet和差集数据对比结果{}",outerDiffCount);
   }

    /**
     * his数据和渠道数据合成redis
     */
    @Override
    public void unionDataComparison(){
        // The returned count is the number of distinct member strings across both sets, for
        // example 3 for {a,b} and {b,c}.
        Long unionCount = this.redisUtil.sUnionAndStore("{111}:localSet", "{111}:outerSet", "{111}:union");
        log.info("localSet和outerSet的并集的结果{}", JSON.toJSONString(unionCount));
        //获取localSet 和 outerSet 有瑕疵的数据  差集存入 localDiff和outerDiff
        Long localDiffCount = this.redisUtil.sDifference("{111}:union", "{111}:localSet", "{111}:localDiff");
        Long outerDiffCount = this.redisUtil.sDifference("{111}:union", "{111}:outerSet", "{111}:outerDiff");
        log.info("localSet和差集数据对比结果{}",localDiffCount);
        log.info("outerSet和差集数据对比结果{}",outerDiffCount);
        // Expiries are applied once all three stores have run; a store with an empty result leaves
        // no key, and then its expire does nothing.
        this.redisUtil.expire("{111}:union",4,TimeUnit.HOURS);
        this.redisUtil.expire("{111}:localDiff",4,TimeUnit.HOURS);
        this.redisUtil.expire("{111}:outerDiff",4,TimeUnit.HOURS);
    }
    /**
     * 初始化集合获取localDiff和outerDiff差集  去重  赋错账类型    插入错账表
     * @param reconciliationBatchNumber
     */
    @Override
    public void getUnionDataInsertWrongAccount(String reconciliationBatchNumber){
        //his的set记录
        Set<String>  hisOrdersWrongAccount=  this.redisUtil.setMembers("{111}:localDiff");
        // Both difference sets are parsed before any insert starts, so a member with fewer than
        // three comma-separated parts stops the whole call before anything is written.
        List<HisDiffVo> hisDiffVos = wrongAccountSetHis(hisOrdersWrongAccount);
        //渠道的set记录
        Set<String> channelOrdersWrongAccount=  this.redisUtil.setMembers("{111}:outerDiff");
        // The TreeSet collectors that follow keep one entry per order number, the first one
        // reached, and return the list sorted by order number. Redis returns set members in no
        // fixed order, so when two entries share an order, say A1,10.00,1 and A1,12.00,1, which of
        // them survives is not fixed.
        List<ChannelDiffVo> channelDiffVos = wrongAccountSetChannel(channelOrdersWrongAccount);
        //渠道数据去重
        ArrayList<ChannelDiffVo> channelDiffDeduplicationVos = channelDiffVos.stream().collect(Collectors.collectingAndThen(Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(channelDiffVo -> channelDiffVo.getBusinessOrderNo()))), ArrayList::new));
        //存入mysql
        this.channelWrongAccountInsert(channelDiffDeduplicationVos,reconciliationBatchNumber);
        //his数据去重
        ArrayList<HisDiffVo> hisDiffDeduplicationVos = hisDiffVos.stream().collect(Collectors.collectingAndThen(Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(hisDiffVo -> hisDiffVo.getOrderNo()))), ArrayList::new));
        //存入mysql
        this.hisWrongAccountInsert(hisDiffDeduplicationVos,reconciliationBatchNumber);
        // Channel rows are saved before his rows; hisWrongAccountInsert looks up rows already
        // stored for the batch, so an order found in both difference sets can reuse the id of the
        // row saved just before and be updated rather than stored twice.
        log.info("{}错账信息计算完毕并且入库完成 方法名:getUnionDataInsertWrongAccount", DateUtil.now());
    }
    /**
     * 初始化集合获取localDiff和outerDiff差集  去重  赋错账类型    插入错账表
     * @param reconciliationBatchNumber
     * @param date
     */
    @Override
    public void getUnionDataInsertWrongAccount(String reconciliationBatchNumber,String date){

        //redis中his差集订单记录
        Set<String>  hisOrdersWrongAccount=  this.redisUtil.setMembers("{111}:localDiff");
        // Same flow as the single-argument version, except that both inserts select temporary rows
        // whose date columns contain the given date text instead of yesterday's date.
        List<HisDiffVo> hisDiffVos = wrongAccountSetHis(hisOrdersWrongAccount);
        //redis中渠道差集订单记录
        Set<String> channelOrdersWrongAccount=  this.redisUtil.setMembers("{111}:outerDiff");
        List<ChannelDiffVo> channelDiffVos = wrongAccountSetChannel(channelOrdersWrongAccount);
        //渠道数据去重
        ArrayList<ChannelDiffVo> channelDiffDeduplicationVos = channelDiffVos.stream().collect(Collectors.collectingAndThen(Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(channelDiffVo -> channelDiffVo.getBusinessOrderNo()))), ArrayList::new));
        //渠道数据存入mysql
        this.channelWrongAccountInsert(channelDiffDeduplicationVos,reconciliationBatchNumber,date);
        //his数据去重
        ArrayList<HisDiffVo> hisDiffDeduplicationVos = hisDiffVos.stream().collect(Collectors.collectingAndThen(Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(hisDiffVo -> hisDiffVo.getOrderNo()))), ArrayList::new));
        //his数据入库
        this.hisWrongAccountInsert(hisDiffDeduplicationVos,reconciliationBatchNumber,date);
        // As in the other overload, the channel insert runs first so the his insert's lookup of
        // stored batch rows can see the rows it just saved.
        log.info("{}错账信息计算完毕并且入库完成 方法名:getUnionDataInsertWrongAccount", DateUtil.now());
    }
    /**
     * 初始化his错账数据
     * @param hisWrongAccount
     */
    private List<HisDiffVo> wrongAccountSetHis(Set<String>  hisWrongAccount){
        // Each member must have at least three comma-separated parts, or fields[2] throws
        // ArrayIndexOutOfBoundsException. An order number that itself contains a comma would shift
        // the fields. Example: "A1001,25.00,1" gives order A1001, money 25.00, type 1.
        List<HisDiffVo> hisDiffVoArrayList=new ArrayList<>();
        // An empty member set yields an empty list, which later reaches the batch save as an empty
        // list.
        for (String s : hisWrongAccount) {
            String[] fields = s.split(",");
            HisDiffVo hisDiffVo=new HisDiffVo();
            hisDiffVo.setOrderNo(fields[0]);
            hisDiffVo.setMoney(Convert.toBigDecimal(fields[1]));
            // The third part must be integer text such as 0 or 1 to become the order transaction
            // type.
            hisDiffVo.setOrderTransType(Convert.toInt(fields[2]));
            hisDiffVoArrayList.add(hisDiffVo);
        }
        return hisDiffVoArrayList;
    }
    /**
     * 初始化渠道错账数据
     * @param channelWrongAccount
     * @return
     */
    private List<ChannelDiffVo> wrongAccountSetChannel(Set<String>  channelWrongAccount){
        // Uses the same three-part layout as the his parser, order number, amount and status, and
        // also throws ArrayIndexOutOfBoundsException at fields[2] when a member has fewer than
        // three parts.
        List<ChannelDiffVo> channelDiffVoArrayList=new ArrayList<>();
        for (String s : channelWrongAccount) {
            String[] fields = s.split(",");
            ChannelDiffVo channelDiffVo=new ChannelDiffVo();
            channelDiffVo.setBusinessOrderNo(fields[0]);
            channelDiffVo.setAmt(Convert.toBigDecimal(fields[1]));
            // The status stays as text, unlike the his type, which matches the string comparisons
            // with "0" and "1" in the insert methods.
            channelDiffVo.setTransStatus(fields[2]);
            channelDiffVoArrayList.add(channelDiffVo);
        }
        return channelDiffVoArrayList;
    }
    /**
     * his错账数据插入
     */
    @Override
    public  void hisWrongAccountInsert( List<HisDiffVo> hisDiffVoList,String reconciliationBatchNumber){
        //查询昨日的his临时表和渠道临时表的数据
        QueryWrapper<HistemporaryOrderEntity> hisTemporaryOrderEntityQueryWrapper=new QueryWrapper<>();
        // Selects rows whose oper_Date contains yesterday's date in yyyy-MM-dd form; MyBatis-Plus
        // like wraps the value in percent signs, so any time part after the date still matches.
        // Yesterday is taken from the clock at the moment of the call.
        hisTemporaryOrderEntityQueryWrapper.like("oper_Date",DateUtil.formatDate(DateUtil.offsetDay(DateUtil.parse(DateUtil.now()),-1)));
        // Both day lists are loaded once per call and then scanned in memory for every diff entry,
        // so each lookup below is a linear pass over the whole list.
        List<HistemporaryOrderEntity> hisTemporaryOrderEntityList = histemporaryOrderService.list(hisTemporaryOrderEntityQueryWrapper);
        QueryWrapper<ChanneltemporaryOrderEntity> channelTemporaryOrderEntityQueryWrapper=new QueryWrapper<>();
        channelTemporaryOrderEntityQueryWrapper.like("trade_time",DateUtil.formatDate(DateUtil.offsetDay(DateUtil.parse(DateUtil.now()),-1)));
        List<ChanneltemporaryOrderEntity> channelTemporaryOrderEntityList = channeltemporaryOrderService.list(channelTemporaryOrderEntityQueryWrapper);


        QueryWrapper<WrongAccountEntity> wrongAccountEntityQueryWrapper=new QueryWrapper<>();
        // Loads every wrong-account row already stored under this batch number, so rows saved by
        // an earlier run or by the channel insert can be matched by order number and updated in
        // place.
        wrongAccountEntityQueryWrapper.eq("batch_number",reconciliationBatchNumber);
        List<WrongAccountEntity> batchWrongAccountEntityList = wrongAccountService.list(wrongAccountEntityQueryWrapper);

        List<WrongAccountEntity> wrongAccountEntityList=new ArrayList<>();
        // Nothing is saved until the loop ends, so an exception in any iteration means this call
        // writes nothing.
        for (HisDiffVo hisDiffVo : hisDiffVoList){
            WrongAccountEntity wrongAccountEntity=new WrongAccountEntity();
            // When a stored row has the same order number, its id is copied so saveOrUpdateBatch
            // updates that row instead of inserting another; if several match, the first listed
            // wins. The batch test in the filter repeats the query's own condition.
            if(batchWrongAccountEntityList.size()!=0){
                List<WrongAccountEntity> storedRows = batchWrongAccountEntityList.stream().filter(storedRow ->storedRow.getOrderNo().equals(hisDiffVo.getOrderNo())&&storedRow.getBatchNumber().equals(reconciliationBatchNumber)).collect(Collectors.toList());
                if (storedRows.size()!=0) {
                    wrongAccountEntity.setId(storedRows.get(0).getId());
                }
            }
            // DateUtil.now() gives the current time as text to whole seconds and parse turns it
            // back into a date; the three calls are separate, so create, update and processing
            // times can differ by a second.
            wrongAccountEntity.setCreateTime(DateUtil.parse(DateUtil.now()));
            wrongAccountEntity.setUpdateTime(DateUtil.parse(DateUtil.now()));
            wrongAccountEntity.setBatchNumber(reconciliationBatchNumber);
            wrongAccountEntity.setOrderNo(hisDiffVo.getOrderNo());
            wrongAccountEntity.setMainBusinessType("便民就医");
            // The wrong-account service derives the type from both day lists and the order number,
            // the same lists the field copies below read.
            wrongAccountEntity.setWrongAccountType(wrongAccountService.WrongAccountTypeCalculate(hisTemporaryOrderEntityList,channelTemporaryOrderEntityList,reconciliationBatchNumber,hisDiffVo.getOrderNo()));
            wrongAccountEntity.setProcessingStatus("待处理");
            wrongAccountEntity.setReconciliationChannel("HIS-渠道");
            wrongAccountEntity.setProcessingTime(DateUtil.parse(DateUtil.now()));
            //获取his的退款记录
            List<HistemporaryOrderEntity> hisRefundOrders = hisTemporaryOrderEntityList.stream().filter(histemporaryOrderEntity -> histemporaryOrderEntity.getOrderNo().equals(hisDiffVo.getOrderNo())&&histemporaryOrderEntity.getOrderTransType()==0).collect(Collectors.toList());
            //获取his的支付记录
            List<HistemporaryOrderEntity> hisPayOrders = hisTemporaryOrderEntityList.stream().filter(histemporaryOrderEntity -> histemporaryOrderEntity.getOrderNo().equals(hisDiffVo.getOrderNo())&&histemporaryOrderEntity.getOrderTransType()==1).collect(Collectors.toList());
            // Only the first payment row and the first refund row of the order count; further rows
            // of the same kind are ignored in every amount below.
            BigDecimal hisOrderPaymentAmount;
            BigDecimal hisOrderRefundAmount;
            hisOrderPaymentAmount=hisPayOrders.size() == 0 ?BigDecimal.ZERO:hisPayOrders.get(0).getMoney();
            hisOrderRefundAmount=hisRefundOrders.size() == 0 ?BigDecimal.ZERO:hisRefundOrders.get(0).getMoney();
            // Net his amount is payment minus refund with a missing side counted as zero: payment
            // 100.00 and refund 30.00 give 70.00, a refund of 30.00 with no payment gives -30.00.
            BigDecimal hisTransactionAmount = hisOrderPaymentAmount.subtract(hisOrderRefundAmount);
            //判断是支付记录
            if (hisPayOrders.size() != 0) {
                //his数据进行存储
                wrongAccountEntity.setHisTransactionTime(hisPayOrders.get(0).getOperDate());
                // When a refund row also exists, the refund block below overwrites transaction
                // time, status, payment number and both business types, while the payment amount
                // set here stays.
                wrongAccountEntity.setHisPaymentAmount(hisPayOrders.get(0).getMoney());
                wrongAccountEntity.setHisTransactionAmount(hisTransactionAmount);
                // Convert.toStr turns the integer type into text, so a payment row is stored with
                // status 1.
                wrongAccountEntity.setHisTransactionStatus(Convert.toStr(hisPayOrders.get(0).getOrderTransType()));
                wrongAccountEntity.setHisPaymentNo(hisPayOrders.get(0).getOrderNo());
                // In this method both the secondary business type and the reconciliation business
                // take the his order type.
                wrongAccountEntity.setSecondaryBusinessType(hisPayOrders.get(0).getOrderType());
                wrongAccountEntity.setReconciliationBusiness(hisPayOrders.get(0).getOrderType());
            }
            //判断是否是退款记录
            if (hisRefundOrders.size() != 0) {
                //his数据进行存储
                wrongAccountEntity.setHisTransactionTime(hisRefundOrders.get(0).getOperDate());
                // When both kinds exist, these lines leave the refund's time and status 0 on the
                // entity, beside the net amount computed above.
                wrongAccountEntity.setHisTransactionAmount(hisTransactionAmount);
                wrongAccountEntity.setHisTransactionStatus(Convert.toStr(hisRefundOrders.get(0).getOrderTransType()));
                wrongAccountEntity.setHisRefundAmount(hisRefundOrders.get(0).getMoney());
                wrongAccountEntity.setHisPaymentNo(hisRefundOrders.get(0).getOrderNo());
                wrongAccountEntity.setSecondaryBusinessType(hisRefundOrders.get(0).getOrderType());
                wrongAccountEntity.setReconciliationBusiness(hisRefundOrders.get(0).getOrderType());
            }
            //his退款单号默认为-
            wrongAccountEntity.setHisRefundDocNo("-");
            //获取渠道的退款记录
            List<ChanneltemporaryOrderEntity> channelRefundOrders = channelTemporaryOrderEntityList.stream().filter(channeltemporaryOrderEntity -> channeltemporaryOrderEntity.getBusinessOrderNo().equals(hisDiffVo.getOrderNo()) && channeltemporaryOrderEntity.getTransStatus().equals("0")).collect(Collectors.toList());
            //获取渠道的支付记录
            List<ChanneltemporaryOrderEntity> channelPayOrders = channelTemporaryOrderEntityList.stream().filter(channeltemporaryOrderEntity -> channeltemporaryOrderEntity.getBusinessOrderNo().equals(hisDiffVo.getOrderNo()) && channeltemporaryOrderEntity.getTransStatus().equals("1")).collect(Collectors.toList());
            BigDecimal channelOrderPaymentAmount;
            BigDecimal channelOrderRefundAmount;
            // Channel rows are matched by business order number equal to the his order number,
            // with transStatus text 1 as payment and 0 as refund; a row with any other status
            // enters neither list and adds nothing.
            channelOrderPaymentAmount=channelPayOrders.size() == 0 ?BigDecimal.ZERO:channelPayOrders.get(0).getAmt();
            channelOrderRefundAmount=channelRefundOrders.size() == 0 ?BigDecimal.ZERO:channelRefundOrders.get(0).getAmt();
            // Same net rule as the his side: a channel payment of 50.00 with no refund gives
            // 50.00.
            BigDecimal channelTransactionAmount = channelOrderPaymentAmount.subtract(channelOrderRefundAmount);
            if(channelPayOrders.size()!=0){
                //渠道数据进行录入
                wrongAccountEntity.setChannelTransactionTime(channelPayOrders.get(0).getTradeTime());
                // As on the his side, the refund block after this one overwrites time, status and
                // payment number when both kinds exist.
                wrongAccountEntity.setChannelPaymentAmount(channelPayOrders.get(0).getAmt());
                wrongAccountEntity.setChannelTransactionStatus(channelPayOrders.get(0).getTransStatus());
                wrongAccountEntity.setChannelTransactionAmount(channelTransactionAmount);
                wrongAccountEntity.setChannelPaymentNo(channelPayOrders.get(0).getBusinessOrderNo());
                // Copies card number, patient name and the channel row's own order number; an
                // exception while copying is logged, the fields after the failing one stay unset,
                // and the entity is still added.
                try {
                    wrongAccountEntity.setField1(channelPayOrders.get(0).getCardNo());
                    wrongAccountEntity.setField2(channelPayOrders.get(0).getPatientName());
                    wrongAccountEntity.setField3(channelPayOrders.get(0).getOrderNo());
                }catch (Exception e){
                    log.error("异常",e);
                }
            }
            if(channelRefundOrders.size()!=0){
                //渠道数据进行录入
                wrongAccountEntity.setChannelTransactionTime(channelRefundOrders.get(0).getTradeTime());
                wrongAccountEntity.setChannelTransactionStatus(channelRefundOrders.get(0).getTransStatus());
                wrongAccountEntity.setChannelTransactionAmount(channelTransactionAmount);
                wrongAccountEntity.setChannelRefundAmount(channelRefundOrders.get(0).getAmt());
                // Only the channel side gets a refund document number from data; the his refund
                // document number in this method is the fixed dash set above.
                wrongAccountEntity.setChannelRefundDocNo(channelRefundOrders.get(0).getBusinessRefundNo());
                wrongAccountEntity.setChannelPaymentNo(channelRefundOrders.get(0).getBusinessOrderNo());
                try {
                    // Extra fields from the refund row replace any copied from the payment row.
                    wrongAccountEntity.setField1(channelRefundOrders.get(0).getCardNo());
                    wrongAccountEntity.setField2(channelRefundOrders.get(0).getPatientName());
                    wrongAccountEntity.setField3(channelRefundOrders.get(0).getOrderNo());
                }catch (Exception e){
                    log.error("异常",e);
                }

            }
            // Entities built from his diff entries carry the channel order-channel label; the
            // channel-driven insert uses the HIS label.
            wrongAccountEntity.setOrderChannel("渠道");
            wrongAccountEntityList.add(wrongAccountEntity);
        }
        // One batch call writes every entity: entities given an id by the lookup above are matched
        // to stored rows, the rest are inserted.
        wrongAccountService.saveOrUpdateBatch(wrongAccountEntityList);
        log.info("his错帐入库完毕");
    }
    /**
     * 渠道错账数据插入
     */
    @Override
    public   void channelWrongAccountInsert(List<ChannelDiffVo> channelDiffVos,String reconciliationBatchNumber){
        //查询昨日的his临时表和渠道临时表的数据
        QueryWrapper<HistemporaryOrderEntity> hisTemporaryOrderEntityQueryWrapper=new QueryWrapper<>();
        // Uses the same yesterday-based LIKE filters as hisWrongAccountInsert but recomputes them,
        // so if midnight passes between the two inserts of one run they select different days.
        hisTemporaryOrderEntityQueryWrapper.like("oper_Date",DateUtil.formatDate(DateUtil.offsetDay(DateUtil.parse(DateUtil.now()),-1)));
        List<HistemporaryOrderEntity> hisTemporaryOrderEntityList = histemporaryOrderService.list(hisTemporaryOrderEntityQueryWrapper);
        QueryWrapper<ChanneltemporaryOrderEntity> channelTemporaryOrderEntityQueryWrapper=new QueryWrapper<>();
        channelTemporaryOrderEntityQueryWrapper.like("trade_time",DateUtil.formatDate(DateUtil.offsetDay(DateUtil.parse(DateUtil.now()),-1)));
        List<ChanneltemporaryOrderEntity> channelTemporaryOrderEntityList = channeltemporaryOrderService.list(channelTemporaryOrderEntityQueryWrapper);
        // Unlike the his insert, no stored rows are looked up and no id is set here, so
        // saveOrUpdateBatch treats each entity as new.
        List<WrongAccountEntity> wrongAccountEntityList=new ArrayList<>();
        for (ChannelDiffVo channelDiffVo : channelDiffVos){
            WrongAccountEntity wrongAccountEntity=new WrongAccountEntity();
            wrongAccountEntity.setCreateTime(DateUtil.parse(DateUtil.now()));
            wrongAccountEntity.setUpdateTime(DateUtil.parse(DateUtil.now()));
            wrongAccountEntity.setBatchNumber(reconciliationBatchNumber);
            // The channel business order number serves as the wrong-account order number and as
            // the key for every lookup below.
            wrongAccountEntity.setOrderNo(channelDiffVo.getBusinessOrderNo());
            wrongAccountEntity.setMainBusinessType("便民就医");
            wrongAccountEntity.setWrongAccountType(wrongAccountService.WrongAccountTypeCalculate(hisTemporaryOrderEntityList,channelTemporaryOrderEntityList,reconciliationBatchNumber,channelDiffVo.getBusinessOrderNo()));
            wrongAccountEntity.setProcessingStatus("待处理");
            wrongAccountEntity.setReconciliationChannel("HIS-渠道");
            wrongAccountEntity.setProcessingTime(DateUtil.parse(DateUtil.now()));
            // Reconciliation business is fixed here and the his blocks below leave it untouched,
            // unlike the his insert, which fills it from the order type.
            wrongAccountEntity.setReconciliationBusiness("便民就医");
            //获取his的退款记录
            List<HistemporaryOrderEntity> hisRefundOrders = hisTemporaryOrderEntityList.stream().filter(histemporaryOrderEntity -> histemporaryOrderEntity.getOrderNo().equals(channelDiffVo.getBusinessOrderNo())&&histemporaryOrderEntity.getOrderTransType()==0).collect(Collectors.toList());
            //获取his的支付记录
            List<HistemporaryOrderEntity> hisPayOrders = hisTemporaryOrderEntityList.stream().filter(histemporaryOrderEntity -> histemporaryOrderEntity.getOrderNo().equals(channelDiffVo.getBusinessOrderNo())&&histemporaryOrderEntity.getOrderTransType()==1).collect(Collectors.toList());
            BigDecimal hisOrderPaymentAmount;
            BigDecimal hisOrderRefundAmount;
            hisOrderPaymentAmount=hisPayOrders.size() == 0 ?BigDecimal.ZERO:hisPayOrders.get(0).getMoney();
            hisOrderRefundAmount=hisRefundOrders.size() == 0 ?BigDecimal.ZERO:hisRefundOrders.get(0).getMoney();
            // Same payment-minus-refund rule with zero for a missing side: payment 80.00 and no
            // refund give 80.00.
            BigDecimal hisTransactionAmount = hisOrderPaymentAmount.subtract(hisOrderRefundAmount);
            //判断是支付记录
            if (hisPayOrders.size() != 0) {
                //his数据进行存储
                wrongAccountEntity.setHisTransactionTime(hisPayOrders.get(0).getOperDate());
                wrongAccountEntity.setHisPaymentAmount(hisPayOrders.get(0).getMoney());
                wrongAccountEntity.setHisTransactionStatus(Convert.toStr(hisPayOrders.get(0).getOrderTransType()));
                wrongAccountEntity.setHisTransactionAmount(hisTransactionAmount);
                wrongAccountEntity.setHisPaymentNo(hisPayOrders.get(0).getOrderNo());
                // Only the secondary business type takes the his order type in this method.
                wrongAccountEntity.setSecondaryBusinessType(hisPayOrders.get(0).getOrderType());
            }
            //判断是否是退款记录
            if (hisRefundOrders.size() != 0) {
                //his数据进行存储
                wrongAccountEntity.setHisTransactionTime(hisRefundOrders.get(0).getOperDate());
                // When a his refund row exists, these values replace the payment block's time,
                // status, payment number and type.
                wrongAccountEntity.setHisTransactionAmount(hisTransactionAmount);
                wrongAccountEntity.setHisTransactionStatus(Convert.toStr(hisRefundOrders.get(0).getOrderTransType()));
                wrongAccountEntity.setHisRefundAmount(hisRefundOrders.get(0).getMoney());
                wrongAccountEntity.setHisPaymentNo(hisRefundOrders.get(0).getOrderNo());
                wrongAccountEntity.setSecondaryBusinessType(hisRefundOrders.get(0).getOrderType());
            }
            //his退款单号默认为-
            wrongAccountEntity.setHisRefundDocNo("-");
            //获取渠道的退款记录
            List<ChanneltemporaryOrderEntity> channelRefundOrders = channelTemporaryOrderEntityList.stream().filter(channeltemporaryOrderEntity -> channeltemporaryOrderEntity.getBusinessOrderNo().equals(channelDiffVo.getBusinessOrderNo()) && channeltemporaryOrderEntity.getTransStatus().equals("0")).collect(Collectors.toList());
            //获取渠道的支付记录
            List<ChanneltemporaryOrderEntity> channelPayOrders = channelTemporaryOrderEntityList.stream().filter(channeltemporaryOrderEntity -> channeltemporaryOrderEntity.getBusinessOrderNo().equals(channelDiffVo.getBusinessOrderNo()) && channeltemporaryOrderEntity.getTransStatus().equals("1")).collect(Collectors.toList());
            BigDecimal channelOrderPaymentAmount;
            BigDecimal channelOrderRefundAmount;
            channelOrderPaymentAmount=channelPayOrders.size() == 0 ?BigDecimal.ZERO:channelPayOrders.get(0).getAmt();
            channelOrderRefundAmount=channelRefundOrders.size() == 0 ?BigDecimal.ZERO:channelRefundOrders.get(0).getAmt();
            // Channel net amount, for example payment 60.00 and refund 60.00 give 0.00.
            BigDecimal channelTransactionAmount = channelOrderPaymentAmount.subtract(channelOrderRefundAmount);
            if(channelPayOrders.size()!=0){
                //渠道数据进行录入
                wrongAccountEntity.setChannelTransactionStatus(channelPayOrders.get(0).getTransStatus());
                wrongAccountEntity.setChannelPaymentAmount(channelPayOrders.get(0).getAmt());
                wrongAccountEntity.setChannelTransactionAmount(channelTransactionAmount);
                wrongAccountEntity.setChannelTransactionTime(channelPayOrders.get(0).getTradeTime());
                wrongAccountEntity.setChannelPaymentNo(channelPayOrders.get(0).getBusinessOrderNo());
                // Failures copying the extra fields are only logged, so the entity is still added
                // to the batch.
                try {
                    wrongAccountEntity.setField1(channelPayOrders.get(0).getCardNo());
                    wrongAccountEntity.setField2(channelPayOrders.get(0).getPatientName());
                    wrongAccountEntity.setField3(channelPayOrders.get(0).getOrderNo());
                }catch (Exception e){
                    log.error("异常",e);
                }
            }
            if(channelRefundOrders.size()!=0){
                //渠道数据进行录入
                wrongAccountEntity.setChannelTransactionTime(channelRefundOrders.get(0).getTradeTime());
                wrongAccountEntity.setChannelTransactionStatus(channelRefundOrders.get(0).getTransStatus());
                wrongAccountEntity.setChannelRefundAmount(channelRefundOrders.get(0).getAmt());
                wrongAccountEntity.setChannelTransactionAmount(channelTransactionAmount);
                // The channel refund document number comes from the refund row's business refund
                // number.
                wrongAccountEntity.setChannelRefundDocNo(channelRefundOrders.get(0).getBusinessRefundNo());
                wrongAccountEntity.setChannelPaymentNo(channelRefundOrders.get(0).getBusinessOrderNo());
                try {
                    wrongAccountEntity.setField1(channelRefundOrders.get(0).getCardNo());
                    wrongAccountEntity.setField2(channelRefundOrders.get(0).getPatientName());
                    wrongAccountEntity.setField3(channelRefundOrders.get(0).getOrderNo());
                }catch (Exception e){
                    log.error("异常",e);
                }

            }
            // Entities built from channel diff entries carry the HIS order-channel label.
            wrongAccountEntity.setOrderChannel("HIS");
            wrongAccountEntityList.add(wrongAccountEntity);
        }
        // All entities are written in one batch call after the loop; an exception earlier in the
        // loop leaves nothing written by this call.
        wrongAccountService.saveOrUpdateBatch(wrongAccountEntityList);
        log.info("渠道错帐入库完毕");
    }

    /**
     * Same construction as the two-argument his insert, except that both temporary tables are
     * filtered by the caller's date text instead of yesterday's date.
     */
    @Override
    public  void hisWrongAccountInsert( List<HisDiffVo> hisDiffVoList,String reconciliationBatchNumber,String date){
        //查询指定日期的his临时表和渠道临时表的数据
        QueryWrapper<HistemporaryOrderEntity> hisTemporaryOrderEntityQueryWrapper=new QueryWrapper<>();
        // The date is matched with LIKE on a contains basis, so a yyyy-MM-dd value selects every
        // row of that day and a yyyy-MM value would select the whole month.
        hisTemporaryOrderEntityQueryWrapper.like("oper_Date",date);
        List<HistemporaryOrderEntity> hisTemporaryOrderEntityList = histemporaryOrderService.list(hisTemporaryOrderEntityQueryWrapper);
        QueryWrapper<ChanneltemporaryOrderEntity> channelTemporaryOrderEntityQueryWrapper=new QueryWrapper<>();
        channelTemporaryOrderEntityQueryWrapper.like("trade_time",date);
        List<ChanneltemporaryOrderEntity> channelTemporaryOrderEntityList = channeltemporaryOrderService.list(channelTemporaryOrderEntityQueryWrapper);


        QueryWrapper<WrongAccountEntity> wrongAccountEntityQueryWrapper=new QueryWrapper<>();
        // Stored rows of the batch are read before any entity is built, so rows saved by the
        // channel insert called just before are included.
        wrongAccountEntityQueryWrapper.eq("batch_number",reconciliationBatchNumber);
        List<WrongAccountEntity> batchWrongAccountEntityList = wrongAccountService.list(wrongAccountEntityQueryWrapper);

        List<WrongAccountEntity> wrongAccountEntityList=new ArrayList<>();
        for (HisDiffVo hisDiffVo : hisDiffVoList){
            WrongAccountEntity wrongAccountEntity=new WrongAccountEntity();
            if(batchWrongAccountEntityList.size()!=0){
                // Copying the stored id makes saveOrUpdateBatch update the matching row instead of
                // adding a second one for the same order and batch.
                List<WrongAccountEntity> storedRows = batchWrongAccountEntityList.stream().filter(storedRow ->storedRow.getOrderNo().equals(hisDiffVo.getOrderNo())&&storedRow.getBatchNumber().equals(reconciliationBatchNumber)).collect(Collectors.toList());
                if (storedRows.size()!=0) {
                    wrongAccountEntity.setId(storedRows.get(0).getId());
                }
            }
            // Current time to whole seconds, taken separately for each timestamp field.
            wrongAccountEntity.setCreateTime(DateUtil.parse(DateUtil.now()));
            wrongAccountEntity.setUpdateTime(DateUtil.parse(DateUtil.now()));
            wrongAccountEntity.setBatchNumber(reconciliationBatchNumber);
            wrongAccountEntity.setOrderNo(hisDiffVo.getOrderNo());
            wrongAccountEntity.setMainBusinessType("便民就医");
            // The type is computed against the same date-filtered lists that supply the amounts
            // below.
            wrongAccountEntity.setWrongAccountType(wrongAccountService.WrongAccountTypeCalculate(hisTemporaryOrderEntityList,channelTemporaryOrderEntityList,reconciliationBatchNumber,hisDiffVo.getOrderNo()));
            wrongAccountEntity.setProcessingStatus("待处理");
            wrongAccountEntity.setReconciliationChannel("HIS-渠道");
            wrongAccountEntity.setProcessingTime(DateUtil.parse(DateUtil.now()));
            //获取his的退款记录
            List<HistemporaryOrderEntity> hisRefundOrders = hisTemporaryOrderEntityList.stream().filter(histemporaryOrderEntity -> histemporaryOrderEntity.getOrderNo().equals(hisDiffVo.getOrderNo())&&histemporaryOrderEntity.getOrderTransType()==0).collect(Collectors.toList());
            //获取his的支付记录
            List<HistemporaryOrderEntity> hisPayOrders = hisTemporaryOrderEntityList.stream().filter(histemporaryOrderEntity -> histemporaryOrderEntity.getOrderNo().equals(hisDiffVo.getOrderNo())&&histemporaryOrderEntity.getOrderTransType()==1).collect(Collectors.toList());
            BigDecimal hisOrderPaymentAmount;
            BigDecimal hisOrderRefundAmount;
            hisOrderPaymentAmount=hisPayOrders.size() == 0 ?BigDecimal.ZERO:hisPayOrders.get(0).getMoney();
            hisOrderRefundAmount=hisRefundOrders.size() == 0 ?BigDecimal.ZERO:hisRefundOrders.get(0).getMoney();
            // For example, payment 120.00 and refund 20.00 give 100.00; only the first row of each
            // kind counts.
            BigDecimal hisTransactionAmount = hisOrderPaymentAmount.subtract(hisOrderRefundAmount);
            //判断是支付记录
            if (hisPayOrders.size() != 0) {
                //his数据进行存储
                wrongAccountEntity.setHisTransactionTime(hisPayOrders.get(0).getOperDate());
                // If a refund row also exists, the next block overwrites time, status, payment
                // number and both business types, keeping this payment amount.
                wrongAccountEntity.setHisPaymentAmount(hisPayOrders.get(0).getMoney());
                wrongAccountEntity.setHisTransactionAmount(hisTransactionAmount);
                wrongAccountEntity.setHisTransactionStatus(Convert.toStr(hisPayOrders.get(0).getOrderTransType()));
                wrongAccountEntity.setHisPaymentNo(hisPayOrders.get(0).getOrderNo());
                wrongAccountEntity.setSecondaryBusinessType(hisPayOrders.get(0).getOrderType());
                wrongAccountEntity.setReconciliationBusiness(hisPayOrders.get(0).getOrderType());
            }
            //判断是否是退款记录
            if (hisRefundOrders.size() != 0) {
                //his数据进行存储
                wrongAccountEntity.setHisTransactionTime(hisRefundOrders.get(0).getOperDate());
                // Refund values win over payment values when both exist.
                wrongAccountEntity.setHisTransactionAmount(hisTransactionAmount);
                wrongAccountEntity.setHisTransactionStatus(Convert.toStr(hisRefundOrders.get(0).getOrderTransType()));
                wrongAccountEntity.setHisRefundAmount(hisRefundOrders.get(0).getMoney());
                wrongAccountEntity.setHisPaymentNo(hisRefundOrders.get(0).getOrderNo());
                wrongAccountEntity.setSecondaryBusinessType(hisRefundOrders.get(0).getOrderType());
                wrongAccountEntity.setReconciliationBusiness(hisRefundOrders.get(0).getOrderType());
            }
            //his退款单号默认为-
            wrongAccountEntity.setHisRefundDocNo("-");
            //获取渠道的退款记录
            List<ChanneltemporaryOrderEntity> channelRefundOrders = channelTemporaryOrderEntityList.stream().filter(channeltemporaryOrderEntity -> channeltemporaryOrderEntity.getBusinessOrderNo().equals(hisDiffVo.getOrderNo()) && channeltemporaryOrderEntity.getTransStatus().equals("0")).collect(Collectors.toList());
            //获取渠道的支付记录
            List<ChanneltemporaryOrderEntity> channelPayOrders = channelTemporaryOrderEntityList.stream().filter(channeltemporaryOrderEntity -> channeltemporaryOrderEntity.getBusinessOrderNo().equals(hisDiffVo.getOrderNo()) && channeltemporaryOrderEntity.getTransStatus().equals("1")).collect(Collectors.toList());
            BigDecimal channelOrderPaymentAmount;
            BigDecimal channelOrderRefundAmount;
            // Channel rows matched on business order number; text status 1 is payment, 0 refund,
            // any other status is ignored.
            channelOrderPaymentAmount=channelPayOrders.size() == 0?BigDecimal.ZERO : channelPayOrders.get(0).getAmt();
            channelOrderRefundAmount=channelRefundOrders.size() == 0 ?BigDecimal.ZERO:channelRefundOrders.get(0).getAmt();
            // For example, 120.00 paid and nothing refunded give 120.00.
            BigDecimal channelTransactionAmount = channelOrderPaymentAmount.subtract(channelOrderRefundAmount);
            if(channelPayOrders.size()!=0){
                //渠道数据进行录入
                wrongAccountEntity.setChannelTransactionTime(channelPayOrders.get(0).getTradeTime());
                wrongAccountEntity.setChannelPaymentAmount(channelPayOrders.get(0).getAmt());
                wrongAccountEntity.setChannelTransactionStatus(channelPayOrders.get(0).getTransStatus());
                wrongAccountEntity.setChannelTransactionAmount(channelTransactionAmount);
                wrongAccountEntity.setChannelPaymentNo(channelPayOrders.get(0).getBusinessOrderNo());
                // Extra-field copy failures are logged and do not keep the entity out of the
                // batch.
                try {
                    wrongAccountEntity.setField1(channelPayOrders.get(0).getCardNo());
                    wrongAccountEntity.setField2(channelPayOrders.get(0).getPatientName());
                    wrongAccountEntity.setField3(channelPayOrders.get(0).getOrderNo());
                }catch (Exception e){
                    log.error("异常",e);
                }
            }
            if(channelRefundOrders.size()!=0){
                //渠道数据进行录入
                wrongAccountEntity.setChannelTransactionTime(channelRefundOrders.get(0).getTradeTime());
                wrongAccountEntity.setChannelTransactionStatus(channelRefundOrders.get(0).getTransStatus());
                wrongAccountEntity.setChannelTransactionAmount(channelTransactionAmount);
                wrongAccountEntity.setChannelRefundAmount(channelRefundOrders.get(0).getAmt());
                // Refund document number from the channel refund row.
                wrongAccountEntity.setChannelRefundDocNo(channelRefundOrders.get(0).getBusinessRefundNo());
                wrongAccountEntity.setChannelPaymentNo(channelRefundOrders.get(0).getBusinessOrderNo());
                try {
                    wrongAccountEntity.setField1(channelRefundOrders.get(0).getCardNo());
                    wrongAccountEntity.setField2(channelRefundOrders.get(0).getPatientName());
                    wrongAccountEntity.setField3(channelRefundOrders.get(0).getOrderNo());
                }catch (Exception e){
                    log.error("异常",e);
                }

            }
            // Same channel order-channel label as the yesterday-based his insert.
            wrongAccountEntity.setOrderChannel("渠道");
            wrongAccountEntityList.add(wrongAccountEntity);
        }
        // Single batch write once every entity is built; stored ids lead to updates, the rest are
        // inserted.
        wrongAccountService.saveOrUpdateBatch(wrongAccountEntityList);
        log.info("his错帐入库完毕");
    }
    /**
     * 渠道错账数据插入
     */
    @Override
    public   void channelWrongAccountInsert(List<ChannelDiffVo> channelDiffVos,String reconciliationBatchNumber,String date){
        //查询指定日期的his临时表和渠道临时表的数据
        QueryWrapper<HistemporaryOrderEntity> hisTemporaryOrderEntityQueryWrapper=new QueryWrapper<>();
        // Same as the two-argument channel insert, but with the caller's date text as the LIKE
        // filter on both tables.
        hisTemporaryOrderEntityQueryWrapper.like("oper_Date",date);

        // Both lists are read once and scanned in memory for each diff entry.
        List<HistemporaryOrderEntity> hisTemporaryOrderEntityList = histemporaryOrderService.list(hisTemporaryOrderEntityQueryWrapper);
        QueryWrapper<ChanneltemporaryOrderEntity> channelTemporaryOrderEntityQueryWrapper=new QueryWrapper<>();
        channelTemporaryOrderEntityQueryWrapper.like("trade_time",date);
        List<ChanneltemporaryOrderEntity> channelTemporaryOrderEntityList = channeltemporaryOrderService.list(channelTemporaryOrderEntityQueryWrapper);
        // No stored-row lookup and no id set in this method.
        List<WrongAccountEntity> wrongAccountEntityList=new ArrayList<>();
        for (ChannelDiffVo channelDiffVo : channelDiffVos){
            WrongAccountEntity wrongAccountEntity=new WrongAccountEntity();
            wrongAccountEntity.setCreateTime(DateUtil.parse(DateUtil.now()));
            wrongAccountEntity.setUpdateTime(DateUtil.parse(DateUtil.now()));
            wrongAccountEntity.setBatchNumber(reconciliationBatchNumber);
            // The business order number is the key for all lookups below.
            wrongAccountEntity.setOrderNo(channelDiffVo.getBusinessOrderNo());
            wrongAccountEntity.setMainBusinessType("便民就医");
            wrongAccountEntity.setWrongAccountType(wrongAccountService.WrongAccountTypeCalculate(hisTemporaryOrderEntityList,channelTemporaryOrderEntityList,reconciliationBatchNumber,channelDiffVo.getBusinessOrderNo()));
            wrongAccountEntity.setProcessingStatus("待处理");
            wrongAccountEntity.setReconciliationChannel("HIS-渠道");
            wrongAccountEntity.setProcessingTime(DateUtil.parse(DateUtil.now()));
            // Reconciliation business is fixed, and the his blocks below do not change it.
            wrongAccountEntity.setReconciliationBusiness("便民就医");
            //获取his的退款记录
            List<HistemporaryOrderEntity> hisRefundOrders = hisTemporaryOrderEntityList.stream().filter(histemporaryOrderEntity -> histemporaryOrderEntity.getOrderNo().equals(channelDiffVo.getBusinessOrderNo())&&histemporaryOrderEntity.getOrderTransType()==0).collect(Collectors.toList());
            //获取his的支付记录
            List<HistemporaryOrderEntity> hisPayOrders = hisTemporaryOrderEntityList.stream().filter(histemporaryOrderEntity -> histemporaryOrderEntity.getOrderNo().equals(channelDiffVo.getBusinessOrderNo())&&histemporaryOrderEntity.getOrderTransType()==1).collect(Collectors.toList());
            BigDecimal hisOrderPaymentAmount;
            BigDecimal hisOrderRefundAmount;
            hisOrderPaymentAmount=hisPayOrders.size() == 0 ?BigDecimal.ZERO:hisPayOrders.get(0).getMoney();
            hisOrderRefundAmount=hisRefundOrders.size() == 0 ?BigDecimal.ZERO:hisRefundOrders.get(0).getMoney();
            // For example, payment 45.50 and refund 5.50 give 40.00.
            BigDecimal hisTransactionAmount = hisOrderPaymentAmount.subtract(hisOrderRefundAmount);
            //判断是支付记录
            if (hisPayOrders.size() != 0) {
                //his数据进行存储
                wrongAccountEntity.setHisTransactionTime(hisPayOrders.get(0).getOperDate());
                wrongAccountEntity.setHisPaymentAmount(hisPayOrders.get(0).getMoney());
                wrongAccountEntity.setHisTransactionStatus(Convert.toStr(hisPayOrders.get(0).getOrderTransType()));
                wrongAccountEntity.setHisTransactionAmount(hisTransactionAmount);
                wrongAccountEntity.setHisPaymentNo(hisPayOrders.get(0).getOrderNo());
                // Only the secondary business type comes from the his order type here.
                wrongAccountEntity.setSecondaryBusinessType(hisPayOrders.get(0).getOrderType());
            }
            //判断是否是退款记录
            if (hisRefundOrders.size() != 0) {
                //his数据进行存储
                wrongAccountEntity.setHisTransactionTime(hisRefundOrders.get(0).getOperDate());
                // A his refund row replaces the payment block's time, status, payment number and
                // type.
                wrongAccountEntity.setHisTransactionAmount(hisTransactionAmount);
                wrongAccountEntity.setHisTransactionStatus(Convert.toStr(hisRefundOrders.get(0).getOrderTransType()));
                wrongAccountEntity.setHisRefundAmount(hisRefundOrders.get(0).getMoney());
                wrongAccountEntity.setHisPaymentNo(hisRefundOrders.get(0).getOrderNo());
                wrongAccountEntity.setSecondaryBusinessType(hisRefundOrders.get(0).getOrderType());
            }
            //his退款单号默认为-
            wrongAccountEntity.setHisRefundDocNo("-");
            //获取渠道的退款记录
            List<ChanneltemporaryOrderEntity> channelRefundOrders = channelTemporaryOrderEntityList.stream().filter(channeltemporaryOrderEntity -> channeltemporaryOrderEntity.getBusinessOrderNo().equals(channelDiffVo.getBusinessOrderNo()) && channeltemporaryOrderEntity.getTransStatus().equals("0")).collect(Collectors.toList());
            //获取渠道的支付记录
            List<ChanneltemporaryOrderEntity> channelPayOrders = channelTemporaryOrderEntityList.stream().filter(channeltemporaryOrderEntity -> channeltemporaryOrderEntity.getBusinessOrderNo().equals(channelDiffVo.getBusinessOrderNo()) && channeltemporaryOrderEntity.getTransStatus().equals("1")).collect(Collectors.toList());
            BigDecimal channelOrderPaymentAmount;
            BigDecimal channelOrderRefundAmount;
            channelOrderPaymentAmount=channelPayOrders.size() == 0 ?BigDecimal.ZERO:channelPayOrders.get(0).getAmt();
            channelOrderRefundAmount=channelRefundOrders.size() == 0 ?BigDecimal.ZERO:channelRefundOrders.get(0).getAmt();
            // Channel net amount, for example payment 30.00 and no refund give 30.00.
            BigDecimal channelTransactionAmount = channelOrderPaymentAmount.subtract(channelOrderRefundAmount);
            if(channelPayOrders.size()!=0){
                //渠道数据进行录入
                wrongAccountEntity.setChannelTransactionStatus(channelPayOrders.get(0).getTransStatus());
                wrongAccountEntity.setChannelPaymentAmount(channelPayOrders.get(0).getAmt());
                wrongAccountEntity.setChannelTransactionAmount(channelTransactionAmount);
                wrongAccountEntity.setChannelTransactionTime(channelPayOrders.get(0).getTradeTime());
                wrongAccountEntity.setChannelPaymentNo(channelPayOrders.get(0).getBusinessOrderNo());
                try {
                    // Extra-field copy failures are logged and the entity is still added.
                    wrongAccountEntity.setField1(channelPayOrders.get(0).getCardNo());
                    wrongAccountEntity.setField2(channelPayOrders.get(0).getPatientName());
                    wrongAccountEntity.setField3(channelPayOrders.get(0).getOrderNo());
                }catch (Exception e){
                    log.error("异常",e);
                }
            }
            if(channelRefundOrders.size()!=0){
                //渠道数据进行录入
                wrongAccountEntity.setChannelTransactionTime(channelRefundOrders.get(0).getTradeTime());
                wrongAccountEntity.setChannelTransactionStatus(channelRefundOrders.get(0).getTransStatus());
                wrongAccountEntity.setChannelRefundAmount(channelRefundOrders.get(0).getAmt());
                wrongAccountEntity.setChannelTransactionAmount(channelTransactionAmount);
                // Refund document number from the channel refund row.
                wrongAccountEntity.setChannelRefundDocNo(channelRefundOrders.get(0).getBusinessRefundNo());
                wrongAccountEntity.setChannelPaymentNo(channelRefundOrders.get(0).getBusinessOrderNo());
                try {
                    wrongAccountEntity.setField1(channelRefundOrders.get(0).getCardNo());
                    wrongAccountEntity.setField2(channelRefundOrders.get(0).getPatientName());
                    wrongAccountEntity.setField3(channelRefundOrders.get(0).getOrderNo());
                }catch (Exception e){
                    log.error("异常",e);
                }

            }
            // Channel-driven entities carry the HIS order-channel label, as in the other channel
            // insert.
            wrongAccountEntity.setOrderChannel("HIS");
            wrongAccountEntityList.add(wrongAccountEntity);
        }
        // One batch write after the loop, so a failure during the loop leaves nothing written by
        // this call.
        wrongAccountService.saveOrUpdateBatch(wrongAccountEntityList);
        log.info("渠道错帐入库完毕");
    }
}
