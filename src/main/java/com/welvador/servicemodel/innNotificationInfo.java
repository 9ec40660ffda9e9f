package com.welvador.servicemodel;

//服务器通知公告实体类

public class innNotificationInfo {
}
