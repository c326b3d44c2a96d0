// Stand-in for the RongCloud IMKit's IViewProviderListener: handed to item providers for the row's actions.
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {
    void onViewClick(int clickType, T data);
}
