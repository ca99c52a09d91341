/*
 * Holds income and expend totals, two string-to-string maps and a map from string to string list,
 * and flattens all of them into a Parcel by hand. Each map is written as an int count followed by
 * its entries. The Parcel constructor uses that count to rebuild the three maps, reading them in
 * the same order they were written.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图表数据
 */

public class RespChartBean implements Parcelable {

    private String income;
    private String expend;

    /**
     * Keys and values are plain strings. Nothing here sorts the entries, and HashMap iteration
     * order is not kept across a round trip.
     */
    private Map<String , String> pieChartIncomeMap;
    private Map<String , String> pieChartExpendMap;
    private Map<String,List<String>> linearGraph;

    public RespChartBean() {
    }

    /**
     * Reads income, then expend, then for each map a count followed by that many entries. For
     * example, an income map with "a" mapped to "1" and "b" mapped to "2" arrives as 2, "a", "1",
     * "b", "2" in whatever order the sender iterated. It is rebuilt into a HashMap created with
     * capacity 2.
     */
    protected RespChartBean(Parcel in) {
        income = in.readString();
        expend = in.readString();

        int incomeMapSize = in.readInt();
        pieChartIncomeMap = new HashMap<>(incomeMapSize);
        for (int i = 0 ; i < incomeMapSize ;i++){
            String key = in.readString();
            String value = in.readString();
            pieChartIncomeMap.put(key , value);
        }
        int expendMapSize = in.readInt();
        pieChartExpendMap = new HashMap<>(expendMapSize);
        for (int i = 0 ; i < expendMapSize ;i++){
            String key = in.readString();
            String value = in.readString();
            pieChartExpendMap.put(key , value);
        }
        // Each graph entry is a key string followed by a string list. A list that was written as
        // null comes back null from createStringArrayList.
        int linearGraphSize = in.readInt();
        linearGraph = new HashMap<>(linearGraphSize);
        for (int i = 0 ; i < linearGraphSize ; i++){
            String key = in.readString();
            List<String> list = in.createStringArrayList();
            linearGraph.put(key , list);
        }
    }

    public static final Creator<RespChartBean> CREATOR = new Creator<RespChartBean>() {
        @Override
        public RespChartBean createFromParcel(Parcel in) {
            return new RespChartBean(in);
        }

        @Override
        public RespChartBean[] newArray(int size) {
            return new RespChartBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getExpend() {
        return expend;
    }

    public String getIncome() {
        return income;
    }

    public Map<String, List<String>> getLinearGraph() {
        return linearGraph;
    }

    public Map<String, String> getPieChartExpendMap() {
        return pieChartExpendMap;
    }

    public Map<String, String> getPieChartIncomeMap() {
        return pieChartIncomeMap;
    }

    public void setExpend(String expend) {
        this.expend = expend;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setLinearGraph(Map<String, List<String>> linearGraph) {
        this.linearGraph = linearGraph;
    }

    public void setPieChartExpendMap(Map<String, String> pieChartExpendMap) {
        this.pieChartExpendMap = pieChartExpendMap;
    }

    public void setPieChartIncomeMap(Map<String, String> pieChartIncomeMap) {
        this.pieChartIncomeMap = pieChartIncomeMap;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.income);
        dest.writeString(this.expend);

        // A null map is written as size 0. After a round trip the field therefore becomes an empty
        // HashMap rather than null, so a parcelled copy never holds null maps.
        Map<String, String> incomeMap = this.pieChartIncomeMap != null ? this.pieChartIncomeMap : new HashMap<String, String>();
        dest.writeInt(incomeMap.size());
        for (Map.Entry<String , String > entry : incomeMap.entrySet()){
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        Map<String, String> expendMap = this.pieChartExpendMap != null ? this.pieChartExpendMap : new HashMap<String, String>();
        dest.writeInt(expendMap.size());
        for (Map.Entry<String , String > entry : expendMap.entrySet()){
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        // Uses the same count-then-entries layout. Values go through writeStringList to match
        // createStringArrayList in the constructor.
        Map<String, List<String>> graphMap = this.linearGraph != null ? this.linearGraph : new HashMap<String, List<String>>();
        dest.writeInt(graphMap.size());
        for (Map.Entry<String, List<String>> entry : graphMap.entrySet()){
            dest.writeString(entry.getKey());
            dest.writeStringList(entry.getValue());
        }
    }
}
