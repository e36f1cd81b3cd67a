/*
 * Declares a factory whose only method produces an object of the holder type parameter.
 */
package com.jalnezo.trainee.CustomerViews.Convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    public Holder createHolder();
}
