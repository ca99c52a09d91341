/*
 * Declares one shared String constant, PDA_CODE, implicitly public static final.
 */
package cn.jaldavo.sxz.base.data;

public interface DataConfig {
    String PDA_CODE = "SXZ147896325123";
}
