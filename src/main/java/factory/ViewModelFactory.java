/*
 * A single factory instance builds the view models, handing each one a newly made data source; any
 * other class is refused.
 */
package factory;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.torrelia.care.viewer.feedback.SendLogViewModel;
import com.torrelia.grouping.ui.add_grouping.GroupingViewModel;

import provider.DeviceListProvider;
import repository.GroupingRepository;

/**
 * Builds the view models that need more than the application: each gets its data source here.
 */
public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private static volatile ViewModelFactory instance;

    private final Application application;

    private ViewModelFactory(Application application) {
        this.application = application;
    }

    /**
     * The first application passed is kept; later calls return that instance whatever application
     * they pass.
     */
    public static ViewModelFactory getInstance(Application application) {
        if (instance == null) {
            synchronized (ViewModelFactory.class) {
                if (instance == null) {
                    instance = new ViewModelFactory(application);
                }
            }
        }
        return instance;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also matches a requested supertype, so asking for ViewModel itself gets
        // a GroupingViewModel, because this check comes first.
        if (modelClass.isAssignableFrom(GroupingViewModel.class)) {
            return (T) new GroupingViewModel(application, new GroupingRepository());
        }
        if (modelClass.isAssignableFrom(SendLogViewModel.class)) {
            return (T) new SendLogViewModel(application, new DeviceListProvider());
        }
        // Any class not matched above fails here, at creation time.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
