CREATE TABLE IF NOT EXISTS r_reconciliation (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    batch_number VARCHAR(64) NOT NULL,
    app_code VARCHAR(32),
    bill_date VARCHAR(8),
    start_bill_date DATETIME,
    end_bill_date DATETIME,
    total_number INT DEFAULT 0,
    total_fee DECIMAL(12,2) DEFAULT 0,
    pay_number INT DEFAULT 0,
    refund_number INT DEFAULT 0,
    total_error INT DEFAULT 0,
    total_error_fee DECIMAL(12,2) DEFAULT 0,
    untreated_error INT DEFAULT 0,
    untreated_error_fee DECIMAL(12,2) DEFAULT 0,
    status INT DEFAULT 1,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    UNIQUE KEY uk_batch_number (batch_number)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS r_reconciliation_extend (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    batch_number VARCHAR(64) NOT NULL,
    three_total_number INT, three_pay_number INT, three_refund_number INT,
    three_total_fee DECIMAL(12,2), three_pay_fee DECIMAL(12,2), three_refund_fee DECIMAL(12,2),
    server_total_number INT, server_pay_number INT, server_refund_number INT,
    server_total_fee DECIMAL(12,2), server_pay_fee DECIMAL(12,2), server_refund_fee DECIMAL(12,2),
    his_total_number INT, his_pay_number INT, his_refund_number INT,
    his_total_fee DECIMAL(12,2), his_pay_fee DECIMAL(12,2), his_refund_fee DECIMAL(12,2),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    KEY idx_batch_number (batch_number)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS r_error_log (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    batch_number VARCHAR(64),
    error_batch_number VARCHAR(128),
    app_code VARCHAR(32),
    bill_date VARCHAR(8),
    organ_name VARCHAR(128),
    work_service_code VARCHAR(64),
    both_sides INT,
    error_type INT,
    error_status INT,
    handling INT,
    pay_type VARCHAR(32),
    channel_bill_type VARCHAR(32),
    channel_bill_state VARCHAR(32),
    channel_trade_type VARCHAR(32),
    channel_trade_no VARCHAR(64),
    channel_order_id VARCHAR(64),
    channel_teade_time DATETIME,
    channel_trade_fee DECIMAL(12,2),
    channel_poundage DECIMAL(12,2),
    platform_bill_type VARCHAR(32),
    platform_bill_state VARCHAR(32),
    platform_order_id VARCHAR(64),
    platform_trade_no VARCHAR(64),
    platform_trade_fee DECIMAL(12,2),
    platform_trade_time DATETIME,
    remake VARCHAR(255),
    user_id VARCHAR(64),
    user_name VARCHAR(64),
    record VARCHAR(512),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    KEY idx_batch_number (batch_number),
    KEY idx_error_batch_number (error_batch_number)
) DEFAULT CHARSET = utf8mb4;
-- 早先建的表没有平台交易时间
ALTER TABLE r_error_log ADD COLUMN IF NOT EXISTS platform_trade_time DATETIME AFTER platform_trade_fee;

CREATE TABLE IF NOT EXISTS r_three_bills (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    app_code VARCHAR(32),
    apply_code VARCHAR(64),
    app_id VARCHAR(64),
    mch_id VARCHAR(64),
    transaction_id VARCHAR(64),
    mch_order_id VARCHAR(64),
    trade_time DATETIME,
    trade_state VARCHAR(32),
    total_fee DECIMAL(12,2),
    pay_amout DECIMAL(12,2),
    should_amout DECIMAL(12,2),
    refund_id VARCHAR(64),
    refund_fee DECIMAL(12,2),
    refund_state VARCHAR(32),
    refund_time DATETIME,
    poundage DECIMAL(12,2),
    attach VARCHAR(512),
    pay_type VARCHAR(32),
    pay_channel VARCHAR(32),
    conteast_state VARCHAR(32),
    contrast_date VARCHAR(8),
    status INT,
    create_time DATETIME,
    update_time DATETIME,
    KEY idx_contrast_date (contrast_date)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS r_business_bills (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    app_code VARCHAR(32),
    organ_name VARCHAR(128),
    service_code VARCHAR(64),
    work_service_code VARCHAR(64),
    apply_code VARCHAR(64),
    pay_channel VARCHAR(32),
    trade_no VARCHAR(64),
    out_trade_no VARCHAR(64),
    trade_time DATETIME,
    trade_status VARCHAR(32),
    order_amount DECIMAL(12,2),
    deal_amount DECIMAL(12,2),
    refund_no VARCHAR(64),
    out_refund_no VARCHAR(64),
    refund_time DATETIME,
    refund_amount DECIMAL(12,2),
    status INT,
    conteast_state VARCHAR(32),
    contrast_date VARCHAR(8),
    create_time DATETIME,
    update_time DATETIME,
    KEY idx_contrast_date (contrast_date)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS r_platform_service (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    app_code VARCHAR(32),
    service_name VARCHAR(64),
    biz_sys_seq VARCHAR(64),
    get_bill_url VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS r_his_bills (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    bill_date VARCHAR(8),
    order_no VARCHAR(64),
    money DECIMAL(12,2)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS r_his_confign (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    app_code VARCHAR(32),
    his_organ_name VARCHAR(128)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS histemporary_order (
    id INT AUTO_INCREMENT PRIMARY KEY,
    order_no VARCHAR(64),
    money DECIMAL(12,2),
    order_trans_type INT,
    oper_date DATETIME,
    order_type VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS channeltemporary_order (
    id INT AUTO_INCREMENT PRIMARY KEY,
    create_time DATETIME,
    update_time DATETIME,
    card_no VARCHAR(64),
    patient_name VARCHAR(64),
    body VARCHAR(255),
    device_no VARCHAR(64),
    business_order_no VARCHAR(64),
    order_no VARCHAR(64),
    business_refund_no VARCHAR(64),
    refund_no VARCHAR(64),
    amt DECIMAL(12,2),
    service_amt DECIMAL(12,2),
    real_amt DECIMAL(12,2),
    trade_time DATETIME,
    trans_type VARCHAR(64),
    trans_status VARCHAR(8),
    bill_source VARCHAR(64),
    pay_way VARCHAR(16),
    field1 VARCHAR(255), field2 VARCHAR(255), field3 VARCHAR(255), field4 VARCHAR(255), field5 VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS wrong_account (
    id INT AUTO_INCREMENT PRIMARY KEY,
    create_time DATETIME,
    update_time DATETIME,
    batch_number VARCHAR(64),
    order_no VARCHAR(64),
    main_business_type VARCHAR(64),
    secondary_business_type VARCHAR(64),
    wrong_account_type VARCHAR(32),
    processing_status VARCHAR(32),
    reconciliation_channel VARCHAR(32),
    processing_time DATETIME,
    reconciliation_business VARCHAR(64),
    handler VARCHAR(64),
    remarks VARCHAR(512),
    his_payment_no VARCHAR(64),
    his_transaction_time DATETIME,
    his_payment_amount DECIMAL(12,2),
    his_transaction_amount DECIMAL(12,2),
    his_transaction_status VARCHAR(8),
    his_refund_doc_no VARCHAR(64),
    his_refund_amount DECIMAL(12,2),
    channel_payment_no VARCHAR(64),
    channel_transaction_time DATETIME,
    channel_payment_amount DECIMAL(12,2),
    channel_refund_doc_no VARCHAR(64),
    channel_transaction_amount DECIMAL(12,2),
    channel_transaction_status VARCHAR(8),
    channel_refund_amount DECIMAL(12,2),
    order_channel VARCHAR(32),
    field1 VARCHAR(255), field2 VARCHAR(255), field3 VARCHAR(255), field4 VARCHAR(255), field5 VARCHAR(255),
    KEY idx_batch_number (batch_number)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS bill (
    id INT AUTO_INCREMENT PRIMARY KEY,
    create_time DATETIME,
    update_time DATETIME,
    batch_number VARCHAR(64),
    reconciliation_results VARCHAR(32),
    reconciliation_amount DECIMAL(12,2),
    reconciliation_quantity VARCHAR(16),
    wrong_account DECIMAL(12,2),
    wrong_account_quantity VARCHAR(16),
    reconciliation_channel VARCHAR(32),
    unprocessed_number VARCHAR(16),
    total_channel_transaction_amount DECIMAL(12,2),
    total_amount_channel_payment DECIMAL(12,2),
    total_amount_channel_refund DECIMAL(12,2),
    total_amount_his_transaction DECIMAL(12,2),
    total_amount_paid_his DECIMAL(12,2),
    total_amount_his_refund DECIMAL(12,2),
    total_orders_his_transactions VARCHAR(16),
    total_number_his_payment_orders VARCHAR(16),
    total_number_his_refund_orders VARCHAR(16),
    total_number_channel_transactions VARCHAR(16),
    total_number_channel_payment_orders VARCHAR(16),
    total_number_channel_refund_orders VARCHAR(16),
    remarks VARCHAR(512),
    field1 VARCHAR(255), field2 VARCHAR(255), field3 VARCHAR(255), field4 VARCHAR(255), field5 VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS business_type (
    id INT AUTO_INCREMENT PRIMARY KEY,
    secondary_business_name VARCHAR(64),
    secondary_business_type VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS request_configuration (
    id INT AUTO_INCREMENT PRIMARY KEY,
    his_url VARCHAR(255),
    bank_url VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;
