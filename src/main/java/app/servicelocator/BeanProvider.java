package app.servicelocator;

/**
 * 按类型存取 bean 实例的接口。
 */
public interface BeanProvider {

    /**
     * 将 bean 添加到提供者中。
     *
     * @param clazz    bean 的类表示。
     * @param instance bean 的实例。
     */
    <T> void putBean(Class<T> clazz, T instance);

    /**
     * 根据给定类提供一个 bean。
     *
     * @param clazz 要获取的 bean 的类。
     * @return 所提供类的一个实例。
     */
    <T> T getBean(Class<T> clazz);
}
