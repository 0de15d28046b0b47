package app.weather.core.presenter;

/**
 * Presenter type of the screens; they all return null from createPresenter.
 */
public class ActivityPresenter {
}
