-- 对账配置: 平台服务的账单地址与HIS、银行地址都指向 stubs/ 中的替身
INSERT IGNORE INTO r_platform_service (id, app_code, service_name, biz_sys_seq, get_bill_url) VALUES
    (1, 'BYH', '在线问诊', 'zxmz', 'http://127.0.0.1:18090/service/bill'),
    (2, 'BYH', '在线复诊', '53110', 'http://127.0.0.1:18090/service/bill');
INSERT IGNORE INTO request_configuration (id, his_url, bank_url) VALUES
    (1, 'http://127.0.0.1:18090/his/orders', 'http://127.0.0.1:18090/bank/orders');
