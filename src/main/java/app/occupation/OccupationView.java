/*
 * Screen contract for occupations: toast and loading views, plus a call that receives the fetched
 * list.
 */
package app.occupation;

import app.base.mvp.PresenterHolder;
import app.base.mvp.view.LoadingView;
import app.base.mvp.view.ToastView;

import io.mivorio.app.data.entity.GetAllOccupation;

import java.util.List;

public interface OccupationView extends PresenterHolder<OccupationPresenter>, ToastView, LoadingView {

  void showOccupations(List<GetAllOccupation.Ret> data);
}
