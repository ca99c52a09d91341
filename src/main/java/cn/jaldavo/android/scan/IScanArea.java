/*
 * Reports the four pixel edges of the scan frame within its view.
 */
package cn.jaldavo.android.scan;

public interface IScanArea {

    int getCurrentBottom();

    int getCurrentLeft();

    int getCurrentRight();

    int getCurrentTop();

}
