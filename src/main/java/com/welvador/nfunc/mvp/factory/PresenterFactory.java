package com.welvador.nfunc.mvp.factory;

import com.welvador.nfunc.mvp.BasePresenter;

/**
 * Makes the presenter that a view class names in its CreatePresenterAnnotation.
 */
public class PresenterFactory {

    /**
     * Null when the class carries no annotation.
     */
    @SuppressWarnings("unchecked")
    public static <P extends BasePresenter> P createPresenter(Class<?> viewClass) {
        CreatePresenterAnnotation annotation = viewClass.getAnnotation(CreatePresenterAnnotation.class);
        if (annotation == null) {
            return null;
        }
        try {
            return (P) annotation.value().newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("Presenter " + annotation.value().getName() + " cannot be created", e);
        }
    }
}
