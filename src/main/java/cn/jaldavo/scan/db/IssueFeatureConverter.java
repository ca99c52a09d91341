/*
 * greenDAO property converter that stores a List<IssueFeatureBean> in one String column as JSON
 * and parses it back with Gson. greenDAO calls convertToDatabaseValue on write and
 * convertToEntityProperty on read.
 */
package cn.jaldavo.scan.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class IssueFeatureConverter implements PropertyConverter<List<IssueFeatureBean>, String> {

  @Override
  public List<IssueFeatureBean> convertToEntityProperty(String s) {
    if (s == null) {
      return null;
    }
    // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
    // IssueFeatureBean objects instead of untyped maps.
    TypeToken<List<IssueFeatureBean>> typeToken = new TypeToken<List<IssueFeatureBean>>() {};
    Gson gson = new Gson();
    List<IssueFeatureBean> orderList = gson.fromJson(s, (Type) typeToken.getType());
    return orderList;
  }


  @Override
  public String convertToDatabaseValue(List<IssueFeatureBean> IssueFeatureBeans) {
    // An empty list is saved as null, so reading it back gives null rather than an empty list.
    if (IssueFeatureBeans == null || IssueFeatureBeans.size() == 0) {
      return null;
    }
    Gson gs = new Gson();
    return gs.toJson(IssueFeatureBeans);
  }
}
