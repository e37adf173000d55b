package connection

typealias ConnectionRoute = okhttp3.Route
