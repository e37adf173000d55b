package reflection

typealias ObjectFactory = events.StateListener
