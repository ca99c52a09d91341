/*
 * Queries printer model properties through native code, looked up by numeric id or by model name.
 * Each Java method passes the native call fresh one-element arrays and a 500-byte scratch buffer,
 * then copies results into the caller's arrays only on success. Any exception is logged and
 * becomes the return code -999.
 */
package DorsaBex;

import android.util.Log;

public class hprt_printer_model {
    /**
     * Size of the scratch buffer handed to native calls, so a property longer than this cannot be
     * returned.
     */
    int PROPERTY_LENGTH = 500;

    static {
        // Runs once when the class is first loaded; the native methods below cannot be called
        // until this library loads.
        System.loadLibrary("hprt_printer_model");
    }

    /*
     * hprt_printer_model_id_get_property_wrap
     */
    public native int hprt_printer_model_id_get_property_wrap(int id, int property, int[] type, byte[] value, int length, int[] len);
    public int hprt_printer_model_id_get_property(int id, int property, int[] type, byte[] value, int[] len){
        try{
            byte[] valueTmp = new byte[PROPERTY_LENGTH];
            int[] len1 = new int[1];
            int[] type1 = new int[1];
            int ret = hprt_printer_model_id_get_property_wrap(id, property, type1, valueTmp, valueTmp.length, len1);
            // Only a positive native result counts as success here; otherwise type, value and len
            // keep their prior contents.
            if(ret > 0) {
                byte[] valueTmp2 = new byte[len1[0]];
                for (int i = 0; i < valueTmp2.length; i++) {
                    valueTmp2[i] = valueTmp[i];
                }
                // Copies len1[0] bytes; if value is shorter, arraycopy throws and the method
                // returns -999 instead of ret.
                System.arraycopy(valueTmp2, 0, value, 0, valueTmp2.length);
                type[0] = type1[0];
                len[0] = len1[0];
            }
            return ret;
        }catch(Exception e){
            Log.d("HPRTAndroidSDK","hprt_printer_model --> hprt_printer_model_id_get_property "+e.getMessage());
            return -999;
        }
    }

    /*
     * hprt_printer_model_name_get_property
     */
    public native int hprt_printer_model_name_get_property_wrap(String name, int property, int[] type, byte[] value, int length, int[] len);
    public int hprt_printer_model_name_get_property(String name, int property, int[] type, byte[] value){
        try{
            byte[] valueTmp = new byte[PROPERTY_LENGTH];
            int[] len = new int[1];
            int[] type1 = new int[1];
            int ret = hprt_printer_model_name_get_property_wrap(name, property, type1, valueTmp, valueTmp.length, len);
            // Unlike the id variant, success here is a return of exactly 0, and the byte count is
            // not passed back to the caller.
            if(ret == 0) {
                byte[] valueTmp2 = new byte[len[0]];
                for (int i = 0; i < valueTmp2.length; i++) {
                    valueTmp2[i] = valueTmp[i];
                }
                System.arraycopy(valueTmp2, 0, value, 0, valueTmp2.length);
                type[0] = type1[0];
            }
            return ret;
        }catch(Exception e){
            Log.d("HPRTAndroidSDK","hprt_printer_model --> hprt_printer_model_name_get_property "+e.getMessage());
            return -999;
        }
    }

    /*
     * hprt_printer_model_get_info_by_name
     */
    public native int hprt_printer_model_get_info_by_name_wrap(String name, int[] footprint, int[] label);
    public int hprt_printer_model_get_info_by_name(String name, int[] footprint, int[] label){
        try{
            int[] footprint1 = new int[1];
            int[] label1 = new int[1];
            int ret = hprt_printer_model_get_info_by_name_wrap(name, footprint1, label1);
            // Outputs are copied whatever ret is, so callers must check the return code before
            // using them.
            footprint[0] = footprint1[0];
            label[0] = label1[0];
            return ret;
        }catch(Exception e){
            Log.d("HPRTAndroidSDK","hprt_printer_model --> hprt_printer_model_get_info_by_name "+e.getMessage());
            return -999;
        }
    }
}
