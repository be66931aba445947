package repository;

import io.reactivex.Single;
import ru.welnonix.domain.model.coupon.combo.CouponAssemblyContent;
import ru.welnonix.domain.model.coupon.combo.CouponAssemblyGroup;
import ru.welnonix.domain.model.menu.IDish;
import ru.welnonix.domain.model.order.cart.ICartItem;
import ru.welnonix.model.api.api_interface.IDishInfo;

/**
 * The combo being put together: its content, the group being chosen in and the dish chosen there.
 */
public interface AssemblyRepository {

    void clearCouponContent();

    /** The combo as a cart item, with the dishes chosen in every group. */
    ICartItem getCartItem();

    CouponAssemblyContent getCurrentCouponContent();

    void setCurrentCouponContent(CouponAssemblyContent coupon);

    IDishInfo getDishInfo();

    IDish getSelectedDish();

    CouponAssemblyGroup getSelectedGroup();

    void setSelectedGroup(CouponAssemblyGroup group);

    void setSelectedDishForGroup(IDish dish);

    Single<IDishInfo> loadDishInfo(long dishId);
}
