package androidx.databinding;

/**
 * The app's mapper, as the data-binding compiler writes it: DataBindingUtil's static initializer
 * does {@code new androidx.databinding.DataBinderMapperImpl()}. It joins the module mappers;
 * MergedDataBinderMapper asks them in the order added (first non-null answer wins) and adds each
 * one's collectDependencies() once. The framwork mapper is named rather than instantiated: its
 * bindings need framework classes that are not all in the build yet, and MergedDataBinderMapper
 * loads a named mapper (Class.forName) the first time no added mapper knows a layout.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.torrelia.care.viewer.DataBinderMapperImpl());
        addMapper(new com.torrelia.hubiotmodule.DataBinderMapperImpl());
        addMapper(new com.torrelia.prompttone.DataBinderMapperImpl());
        addMapper(new com.torrelia.scene_mode.DataBinderMapperImpl());
        addMapper("com.torrelia.framwork");
    }
}
