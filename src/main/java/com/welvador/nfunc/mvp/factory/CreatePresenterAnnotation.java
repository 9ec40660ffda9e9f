package com.welvador.nfunc.mvp.factory;

import com.welvador.nfunc.mvp.BasePresenter;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the presenter class a screen gets; PresenterFactory makes it when the screen is created.
 */
@Inherited
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CreatePresenterAnnotation {
    Class<? extends BasePresenter> value();
}
