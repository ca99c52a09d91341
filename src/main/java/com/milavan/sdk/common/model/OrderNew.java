/*
 * Flat record of a courier task order, stored in a LiteOrm table named order_model whose integer
 * primary key the database fills by auto-increment, and Serializable so it can be passed whole.
 * Status flags and time periods are kept as raw strings and are not parsed here.
 */
package com.milavan.sdk.common.model;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("order_model")
public class OrderNew implements Serializable{
    
    //数据库需要
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int id;

    /**
     * Each new instance starts at 4 until a caller sets another value.
     */
    public int listType=4;

    //发件用户
    public UserInfo sender;
    //收件用户
    public UserInfo receiver;
    public String majorViewCat;
    // 查询Id
    public String requireOrderId;
    // 寄件方式 
    public String sendType;
    // 快递单号
    public String mailNo;
    // 是否为新任务
    public String isNewTask;  
    // 任务状态
    public String taskStatus;
    // 是否完成揽件  
    public String isCompleteOperation;
    // 运单状态  
    public String isFinish;
    // 是否付款  
    public String payState;
    // 运输产品类型  
    public String productCode;
    // 快递员Id  
    public String createUserId;
    //任务单ID
    public String taskOrderId;
    // 预约取货时间段--开始时间
    public String expectPeroidStart;
    // 预约取货时间段--结束时间
    public String expectPeroidEnd;
    // 货物送达时间段--结束时间
    public String donePeroidEnd;
}
