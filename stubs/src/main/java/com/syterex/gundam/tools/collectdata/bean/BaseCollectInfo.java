/*
 * Replacement for the partner SDK's collection-info base (the SDK is not served by any registry):
 * each public field of the subclass becomes one command parameter, its name as Key and its value
 * as text.
 */
package com.syterex.gundam.tools.collectdata.bean;

import com.syterex.gundam.tools.collectdata.bean.request.CollectDataCommandParamEntity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class BaseCollectInfo {

    public List<CollectDataCommandParamEntity> getAttributesInfo() throws Exception {
        List<CollectDataCommandParamEntity> params = new ArrayList<>();
        for (Field field : getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            CollectDataCommandParamEntity entity = new CollectDataCommandParamEntity();
            entity.Key = field.getName();
            entity.Value = String.valueOf(field.get(this));
            params.add(entity);
        }
        return params;
    }
}
