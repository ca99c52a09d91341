package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

public class FreshBean implements Serializable {
}
