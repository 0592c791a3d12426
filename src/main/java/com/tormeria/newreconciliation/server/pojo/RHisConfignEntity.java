/*
 * Pairs an appCode with a HIS organisation name under an id.
 */
package com.tormeria.newreconciliation.server.pojo;

import lombok.Data;

/**
 * HIS机构配置 r_his_confign
 */
@Data
public class RHisConfignEntity {

    private Long id;

    private String appCode;

    private String hisOrganName;
}
