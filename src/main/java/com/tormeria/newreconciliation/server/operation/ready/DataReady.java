/*
 * Loads one day's bills into local tables. It first clears stored rows for the day given by
 * DateUtil.getDeleteDay. It then pulls each configured service's business bills over HTTP and
 * stores them. Next, for every apply code found in the stored business bills, it pulls WeChat and
 * Alipay channel bills, keeps those whose attach marks them for this platform and environment, and
 * stores them too. getBillData drives the run, and the third-party step depends on the business
 * rows already being in the table. Both fetch methods go through getBillRest, and a reply that is
 * null or has no data makes that source store nothing.
 */
package com.tormeria.newreconciliation.server.operation.ready;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.newreconciliation.server.config.ReconciliationConfig;
import com.tormeria.newreconciliation.server.constants.ReconciliationConstant;
import com.tormeria.newreconciliation.server.enums.ContrastEnum;
import com.tormeria.newreconciliation.server.enums.PayChanEnum;
import com.tormeria.newreconciliation.server.mapper.RBusinessBillsMapper;
import com.tormeria.newreconciliation.server.mapper.RPlatformServiceMapper;
import com.tormeria.newreconciliation.server.mapper.RThreeBillsMapper;
import com.tormeria.newreconciliation.server.pojo.Attach;
import com.tormeria.newreconciliation.server.pojo.RBusinessBillsEntity;
import com.tormeria.newreconciliation.server.pojo.RPlatformServiceEntity;
import com.tormeria.newreconciliation.server.pojo.RThreeBillsEntity;
import com.tormeria.newreconciliation.server.util.DateUtil;
import com.tormeria.reconciliation.common.newreconciliation.ChannelBillVO;
import com.tormeria.reconciliation.common.newreconciliation.ReqServiceBillVO;
import com.tormeria.reconciliation.common.newreconciliation.RequestBillVo;
import com.tormeria.reconciliation.common.newreconciliation.ServicePayBillVO;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringEscapeUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 数据准备阶段
 */
@Service
public class DataReady {

    private static final Logger log = LoggerFactory.getLogger(DataReady.class);

    @Autowired
    private RPlatformServiceMapper platformMapper;

    @Autowired
    private RThreeBillsMapper rThreeBillsMapper;

    @Autowired
    private RBusinessBillsMapper businessBillsMapper;

    @Autowired
    private ReconciliationConfig reconciliationConfig;

    @Autowired
    private HttpGetBill httpGetBill;

    /**
     * Compared with the env read from a JSON attach in getThreeBills; a bill whose env differs is
     * dropped, while a plain-text attach is never checked against it.
     */
    @Value("${env}")
    private String env;

    /**
     * Used both to build the day window in getServiceBills and to parse the channel trade and
     * refund time strings in getThreeBills.
     */
    private static final String NOW_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * The order matters: delete, then business bills, then channel bills. Exceptions from the
     * mapper calls are not caught here and stop the run, but HTTP failures are absorbed by
     * getBillRest.
     */
    public void getBillData(String billDate,String appCode){
        log.info("----------开始数据准备阶段,对账时间={},对账平台={}------------",billDate,appCode);
        String deleteDay = DateUtil.getDeleteDay();
        // Business rows are deleted only for this appCode, while channel rows for that day are
        // deleted for every platform.
        businessBillsMapper.delBillByDate(deleteDay,appCode);
        rThreeBillsMapper.delBillByDate(deleteDay);

        log.info("-----业务账单获取-----");
        //获取需要对账的服务
        List<RPlatformServiceEntity> serviceCodeByAppCode = platformMapper.getServiceCodeByAppCode(appCode);
        log.info("-----需要对账的业务信息{}-----",JSONObject.toJSONString(serviceCodeByAppCode));
        // Each service is fetched on its own; a service whose fetch fails stores nothing and the
        // loop moves on to the next one.
        for (RPlatformServiceEntity platformServiceEntity:serviceCodeByAppCode){
            getServiceBills(billDate,appCode,platformServiceEntity);
        }

        //查询存储的业务账单数据,获取使用过的应用code
        List<String> applyCodeByDates = businessBillsMapper.getApplyCodeByDate(billDate,appCode);
        log.info("-----需要对账的应用code={}-----",JSONObject.toJSONString(applyCodeByDates));
        log.info("-----第三方账单获取-----");
        for (String applyCode:applyCodeByDates) {
            getThreeBills(billDate,appCode,applyCode);
        }
    }


    /**
     * Posts a request for the whole day to the service's own bill URL, converts each returned bill
     * into an unreconciled business row and inserts the rows in chunks of 100.
     */
    public void getServiceBills(String billDate,String appCode,RPlatformServiceEntity serviceEntity){
        List<ServicePayBillVO> serviceBillList = new ArrayList<>();
        List<RBusinessBillsEntity> businessBillList = new ArrayList<>();
        BaseResponse<List<ServicePayBillVO>> billBaseResponse = null;
        String dateStr = DateUtil.getDate(billDate);
        // The window runs from 00:00:00 to 23:59:59 of the day string that DateUtil.getDate
        // returns for billDate.
        Date startBillDate = DateUtil.dateFormatTime(dateStr+" 00:00:00", NOW_DATE_FORMAT);
        Date endBillDate = DateUtil.dateFormatTime(dateStr+" 23:59:59", NOW_DATE_FORMAT);
        String billUrl = serviceEntity.getGetBillUrl();
        String bizSysSeq = serviceEntity.getBizSysSeq();
        ReqServiceBillVO reqServiceBillVO = new ReqServiceBillVO();
        reqServiceBillVO.setStartTime(startBillDate);
        reqServiceBillVO.setEndTime(endBillDate);
        reqServiceBillVO.setAppCode(appCode);
        reqServiceBillVO.setWorkServiceCode(bizSysSeq);
        log.info("下载业务账单URL:" + billUrl+"下载业务账单入参:" + JSONObject.toJSONString(reqServiceBillVO));
        billBaseResponse = this.getBillRest(billUrl, reqServiceBillVO);
        // A null here means the call to getBillRest failed or the reply had no data, and then no
        // rows are written for this service.
        if (billBaseResponse == null || billBaseResponse.getData() == null) {
            return;
        }
        // getBillRest parses into a raw BaseResponse, so the data items are loosely typed JSON;
        // serializing and re-parsing them produces typed ServicePayBillVO objects.
        serviceBillList = JSONArray.parseArray(JSONArray.toJSONString(billBaseResponse.getData()), ServicePayBillVO.class);
        log.info("----------------------------------------业务账单:{}",JSONObject.toJSONString(serviceBillList));
        for (ServicePayBillVO data : serviceBillList) {
            RBusinessBillsEntity businessBill = new RBusinessBillsEntity();
            businessBill.setStatus(data.getStatus());
            businessBill.setAppCode(data.getAppCode());
            businessBill.setOrganName(data.getOrganName());
            businessBill.setWorkServiceCode(data.getWorkServiceCode());
            businessBill.setApplyCode(data.getApplyCode());
            businessBill.setPayChannel(data.getPaychannel());
            businessBill.setTradeTime(data.getTradeTime());
            businessBill.setOutTradeNo(data.getOutTradeNo());
            businessBill.setTradeStatus(data.getTradeStatus());
            businessBill.setOrderAmount(data.getOrderAmount());
            businessBill.setDealAmount(data.getDealAmount());
            businessBill.setRefundNo(data.getRefundNo());
            businessBill.setOutRefundNo(data.getOutRefundNo());
            businessBill.setRefundTime(data.getRefundTime());
            businessBill.setRefundAmount(data.getRefundAmount());
            businessBill.setServiceCode(data.getServiceCode());
            // Every business row starts unreconciled and is stamped with billDate exactly as
            // passed in, not with the reformatted dateStr.
            businessBill.setConteastState(ContrastEnum.UN_CONTRAST.getValue());
            businessBill.setContrastDate(billDate);
            businessBill.setTradeNo(data.getTradeNo());
            businessBill.setCreateTime(new Date());
            businessBill.setUpdateTime(new Date());
            businessBillList.add(businessBill);
        }
        log.info("导入对象:{}",JSONObject.toJSONString(businessBillList));

        // toIndex is the chunk length and shrinks only for the last chunk. For 250 rows the chunks
        // are 0–100, 100–200 and, with toIndex set to 50, 200–250. An empty list inserts nothing.
        int listSize = businessBillList.size();
        int toIndex = 100;
        for (int i = 0; i < businessBillList.size(); i += 100) {
            if (i + 100 > listSize) {
                toIndex = listSize - i;
            }
            List newList = businessBillList.subList(i, i + toIndex);
            businessBillsMapper.insertList(newList);
        }

    }

    /**
     * Fetches both channels' bills for one apply code, filters them by their attach and inserts
     * the survivors as channel rows tagged with the given appCode.
     */
    public void getThreeBills(String billDate,String appCode,String applyCode){
        List<ChannelBillVO> billsList = new ArrayList<>();
        List<ChannelBillVO> weChatList = new ArrayList<>();
        List<ChannelBillVO> aliList = new ArrayList<>();
        List<RThreeBillsEntity> arrList = new ArrayList<>();
        BaseResponse<List<ChannelBillVO>> billBaseResponse = null;
        String payBillUrl = reconciliationConfig.getPayBillUrl();
        // One request object serves both calls; only payChannel changes between them, so applyCode
        // and billDate stay the same.
        RequestBillVo requestBillVo = new RequestBillVo();
        requestBillVo.setApplyCode(applyCode);
        requestBillVo.setBillDate(billDate);
        requestBillVo.setPayChannel(PayChanEnum.WECHAT.getDisplay());
        log.info("下载第三方账单URL:" + payBillUrl+"下载微信账单入参:" + JSONObject.toJSONString(requestBillVo));
        billBaseResponse = this.getBillRest(payBillUrl, requestBillVo);
        // A failed or empty WeChat reply does not prevent the Alipay fetch below, and both replies
        // are merged into billsList.
        if (billBaseResponse != null && billBaseResponse.getData() != null) {
            weChatList = JSONArray.parseArray(JSONArray.toJSONString(billBaseResponse.getData()), ChannelBillVO.class);
            billsList.addAll(weChatList);
        }
        requestBillVo.setPayChannel(PayChanEnum.ALIPAY.getDisplay());
        log.info("下载第三方账单URL:" + payBillUrl+"下载支付宝账单入参:" + JSONObject.toJSONString(requestBillVo));
        billBaseResponse = this.getBillRest(payBillUrl, requestBillVo);
        if (billBaseResponse != null && billBaseResponse.getData() != null) {
            aliList = JSONArray.parseArray(JSONArray.toJSONString(billBaseResponse.getData()), ChannelBillVO.class);
            billsList.addAll(aliList);
        }
        log.info("未过滤第三方账单:{}",JSONObject.toJSONString(billsList));
        // A bill is kept only if the text before the first "_" of its service code equals appCode
        // and the service code contains "_yyy". When attach is JSON, its env must also equal the
        // configured env. A bill without attach belongs to no platform and is left out.
        List<ChannelBillVO> channelBillVOS = billsList.stream().filter((channelBillVO -> {
            boolean flagOne = true;
            boolean flagTwo = true;
            boolean flagThree = true;
            String attachStr = channelBillVO.getAttach();
            if (attachStr == null) {
                return false;
            }
            // This branch handles an attach that begins with a backslash and a quote. For example,
            // \"{\"k\":1}\" loses all backslashes to give "{"k":1}", and the quote trim then gives
            // {"k":1}. Spaces then become commas before unescaping and parsing, the same as in the
            // next branch.
            if (attachStr.startsWith("\\\"")){
                attachStr = attachStr.replace("\\", "");
                attachStr = trimBothEndsChars(attachStr,"\"");
                String attachTemp = StringEscapeUtils.unescapeJava(attachStr.replace(' ', ','));
                Attach attach = JSONObject.parseObject(attachTemp, Attach.class);
                String serviceCode = attach.getServiceCode();
                String envTemp = attach.getEnv();
                // The text before the first underscore, or all of it when there is none. For
                // example, "P1_yyy" gives "P1".
                String threeAppCode = serviceCode.split("_")[0];
                flagOne = threeAppCode.equals(appCode);
                flagTwo = serviceCode.contains("_yyy");
                flagThree = env.equals(envTemp);
            }else if(attachStr.contains("{")){
                String attachTemp = StringEscapeUtils.unescapeJava(attachStr.replace(' ', ','));
                Attach attach = JSONObject.parseObject(attachTemp, Attach.class);
                String serviceCode = attach.getServiceCode();
                String envTemp = attach.getEnv();
                String threeAppCode = serviceCode.split("_")[0];
                flagOne = threeAppCode.equals(appCode);
                flagTwo = serviceCode.contains("_yyy");
                flagThree = env.equals(envTemp);
            }else {
                String threeAppCode = attachStr.split("_")[0];
                flagOne = threeAppCode.equals(appCode);
                flagTwo = attachStr.contains("_yyy");
            }
            return flagOne && flagTwo && flagThree;
        })).collect(Collectors.toList());
        log.info("过滤后的账单:{}",JSONObject.toJSONString(channelBillVOS));
        // Guava's Lists.transform returns a lazy view, so this function runs each time an element
        // is read, inside the insert loop below. Conversion errors surface there, and the create
        // and update times are taken at insert time.
        arrList = Lists.transform(channelBillVOS, data -> {
            RThreeBillsEntity threeBill = new RThreeBillsEntity();
            Date tradeTime = DateUtil.dateFormatTime(data.getTradeTime(),NOW_DATE_FORMAT);
            threeBill.setTradeTime(tradeTime);
            threeBill.setTransactionId(data.getTransactionId());
            threeBill.setTotalFee(data.getTotalFee());
            threeBill.setRefundId(data.getRefundId());
            threeBill.setRefundFee(data.getRefundFee());
            threeBill.setPoundage(data.getPoundage());
            threeBill.setAttach(data.getAttach());
            threeBill.setTradeState(data.getTradeState());
            threeBill.setAppId(data.getAppId());
            threeBill.setRefundState(data.getRefundState());
            Date refundTime = DateUtil.dateFormatTime(data.getRefundTime(),NOW_DATE_FORMAT);
            threeBill.setRefundTime(refundTime);
            threeBill.setPayType(data.getPayType());
            threeBill.setMchOrderId(data.getMchOrderId());
            threeBill.setConteastState(data.getContrastState());
            threeBill.setContrastDate(data.getContrastDate());
            threeBill.setApplyCode(data.getApplyCode());
            threeBill.setPayChannel(data.getPayChannel());
            threeBill.setPayAmout(data.getPayAmount());
            threeBill.setShouldAmout(data.getShouldAmount());
            threeBill.setAppCode(appCode);
            threeBill.setApplyCode(data.getApplyCode());
            threeBill.setMchId(data.getMchId());
            threeBill.setCreateTime(new Date());
            threeBill.setUpdateTime(new Date());
            return threeBill;
        });


        // This is the same chunking as for business bills: 250 rows give chunks of 100, 100 and
        // 50, and each sublist of the view converts its elements when the mapper reads them.
        int listSize = arrList.size();
        int toIndex = 100;
        for (int i = 0; i < arrList.size(); i += 100) {
            if (i + 100 > listSize) {
                toIndex = listSize - i;
            }
            List newList = arrList.subList(i, i + toIndex);
            rThreeBillsMapper.insertList(newList);
        }
    }



    /**
     * Returns the parsed reply whatever its code, or null when the post or the parse fails.
     * Callers use only a null reply or null data to detect failure.
     */
    public BaseResponse getBillRest(String url, Object obj) {
        BaseResponse billBaseResponse = null;
        try {
            String billText = httpGetBill.doPost(url, obj);
            log.info("get bill rest res="+billText);
            billBaseResponse = JSONObject.parseObject(billText, BaseResponse.class);
            // A code other than RESPONSE_SUCCESS is returned as well. Callers look only at getData, so
            // such a reply carrying data is still imported.
            if (!billBaseResponse.getCode().equals(ReconciliationConstant.RESPONSE_SUCCESS)){
                return billBaseResponse;
            }
            log.info("请求url:{},返回信息:{}",url,JSONObject.toJSONString(billBaseResponse));
            return billBaseResponse;
        } catch (Exception e) {
            log.error("下载账单失败,请求url:{},入参信息:{}",url,obj);
            return billBaseResponse;
        }
    }

    /**
     * Removes any run of the splitter at the start and at the end. The splitter is placed into the
     * regex unquoted, so it must hold no regex metacharacters; with a quote, "\"\"ab\"" becomes
     * "ab".
     */
    private static String trimBothEndsChars(String srcStr, String splitter) {
        String regex = "^" + splitter + "*|" + splitter + "*$";
        return srcStr.replaceAll(regex, "");
    }

}
