package cn.jaldavo.refresh.api;

/**
 * The pull-up footer of a RefreshLayout, as handed to OnMultiPurposeListener (null when the
 * layout draws its own plain indicator).
 */
public interface RefreshFooter {
}
